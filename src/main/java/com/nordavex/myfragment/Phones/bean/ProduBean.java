/*
 * Plain data model for one product response: an outer holder with a message, an integer code and
 * one DataEntity, which in turn nests a BaseEntity of spec strings, a list of RecommendEntity
 * items and a list of GradeEntity items. Every class here only stores values through setters and
 * returns them through getters, with no validation, conversion or defaults. The nested classes are
 * non-static inner classes, so each instance belongs to an enclosing instance and must be created
 * through one, for example response.new DataEntity(). Apart from code and the two lists, every
 * value is kept as a String, so numbers such as prices or grades must be parsed by the caller.
 */
package com.nordavex.myfragment.Phones.bean;

import java.util.List;

public class ProduBean {

    private String msg;
    /**
     * A primitive int, so it reads 0 when never set rather than null; a caller cannot tell an
     * unset code from a real 0.
     */
    private int code;
    /**
     * Null until setData is called, and getData returns this same object, so callers should check
     * for null before reading nested values.
     */
    private DataEntity data;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * As a non-static inner class it keeps a hidden reference to the ProduBean that created it,
     * and code outside ProduBean needs an existing ProduBean to build one.
     */
    public class DataEntity {
        private BaseEntity base;
        private String original_img;
        private String albumcount;
        private String album;
        private String brand_name;
        /**
         * The list is stored by reference exactly as passed in; it may be null or empty, and
         * nothing here checks either case.
         */
        private List<RecommendEntity> recommend;
        private String product_name;
        private String brand_id;
        /**
         * Kept as text, so a value such as "1999" needs Integer.parseInt and one such as "1999.5"
         * needs Double.parseDouble; a null or non-numeric value makes either parse throw.
         */
        private String price;
        private String product_id;
        private List<GradeEntity> grade;
        private String name;
        private String thumb_img;
        private String pubdate;

        public void setOriginal_img(String original_img) {
            this.original_img = original_img;
        }

        public void setAlbumcount(String albumcount) {
            this.albumcount = albumcount;
        }

        public void setAlbum(String album) {
            this.album = album;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public void setRecommend(List<RecommendEntity> recommend) {
            this.recommend = recommend;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public void setGrade(List<GradeEntity> grade) {
            this.grade = grade;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setThumb_img(String thumb_img) {
            this.thumb_img = thumb_img;
        }

        public void setPubdate(String pubdate) {
            this.pubdate = pubdate;
        }

        public void setBase(BaseEntity base) {
            this.base = base;
        }

        public String getOriginal_img() {
            return original_img;
        }

        public String getAlbumcount() {
            return albumcount;
        }

        public String getAlbum() {
            return album;
        }

        public String getBrand_name() {
            return brand_name;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing items through it
         * changes this object's contents.
         */
        public List<RecommendEntity> getRecommend() {
            return recommend;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public String getPrice() {
            return price;
        }

        public String getProduct_id() {
            return product_id;
        }

        public List<GradeEntity> getGrade() {
            return grade;
        }

        public String getName() {
            return name;
        }

        public String getThumb_img() {
            return thumb_img;
        }

        public String getPubdate() {
            return pubdate;
        }

        public BaseEntity getBase() {
            return base;
        }

        /**
         * Nested one level deeper, so an instance can only be created through an existing
         * DataEntity; all seven spec values are unparsed strings.
         */
        public class BaseEntity {
            private String rom;
            private String system;
            private String size;
            private String net;
            private String camera;
            private String battery;
            private String ram;

            public void setRom(String rom) {
                this.rom = rom;
            }

            public void setSystem(String system) {
                this.system = system;
            }

            public void setSize(String size) {
                this.size = size;
            }

            public void setNet(String net) {
                this.net = net;
            }

            public void setCamera(String camera) {
                this.camera = camera;
            }

            public void setBattery(String battery) {
                this.battery = battery;
            }

            public void setRam(String ram) {
                this.ram = ram;
            }

            public String getRom() {
                return rom;
            }

            public String getSystem() {
                return system;
            }

            public String getSize() {
                return size;
            }

            public String getNet() {
                return net;
            }

            public String getCamera() {
                return camera;
            }

            public String getBattery() {
                return battery;
            }

            public String getRam() {
                return ram;
            }
        }

        /**
         * Holds the same four price, id, name and image strings as DataEntity and nothing else, so
         * a recommended item carries no grades, specs or nested recommendations of its own.
         */
        public class RecommendEntity {
            private String price;
            private String product_id;
            private String product_name;
            private String thumb_img;

            public void setPrice(String price) {
                this.price = price;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public void setThumb_img(String thumb_img) {
                this.thumb_img = thumb_img;
            }

            public String getPrice() {
                return price;
            }

            public String getProduct_id() {
                return product_id;
            }

            public String getProduct_name() {
                return product_name;
            }

            public String getThumb_img() {
                return thumb_img;
            }
        }

        /**
         * Every score and comment here is a String, including update_time and tags, so comparing
         * or averaging grades means parsing each value first; sorted as text, "10" comes before
         * "8".
         */
        public class GradeEntity {
            private String good_comment;
            private String total_grade;
            private String grade_function;
            private String bad_comment;
            private String update_time;
            private String tags;
            private String grade_usage;
            private String user_id;
            private String grade_standby;
            /**
             * Like the other grade fields, it stays null until its setter is called, since the
             * default constructor sets no field.
             */
            private String grade_appearance;

            public void setGood_comment(String good_comment) {
                this.good_comment = good_comment;
            }

            public void setTotal_grade(String total_grade) {
                this.total_grade = total_grade;
            }

            public void setGrade_function(String grade_function) {
                this.grade_function = grade_function;
            }

            public void setBad_comment(String bad_comment) {
                this.bad_comment = bad_comment;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public void setTags(String tags) {
                this.tags = tags;
            }

            public void setGrade_usage(String grade_usage) {
                this.grade_usage = grade_usage;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setGrade_standby(String grade_standby) {
                this.grade_standby = grade_standby;
            }

            public void setGrade_appearance(String grade_appearance) {
                this.grade_appearance = grade_appearance;
            }

            public String getGood_comment() {
                return good_comment;
            }

            public String getTotal_grade() {
                return total_grade;
            }

            public String getGrade_function() {
                return grade_function;
            }

            public String getBad_comment() {
                return bad_comment;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public String getTags() {
                return tags;
            }

            public String getGrade_usage() {
                return grade_usage;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getGrade_standby() {
                return grade_standby;
            }

            public String getGrade_appearance() {
                return grade_appearance;
            }
        }
    }
}
