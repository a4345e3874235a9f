/*
 * Gson model for a product-parameters response: a code and msg envelope around data, which holds
 * an index of four strings and an item whose attributes nest four groups. Each group is a group
 * name plus an object of attribute entries. The JSON uses numeric strings as object keys, so
 * @SerializedName maps each key, such as "2" or "13", onto a named Java field. Gson reads only the
 * keys declared here and skips any other key in the response. Every entry class has the same three
 * String fields, attr_group_id, attr_name and attr_value, yet each key has its own class. A key
 * missing from the response leaves its field null, so callers must null-check every step of the
 * path down to an entry.
 */
package com.nordavex.myfragment.Phones.bean;

import com.google.gson.annotations.SerializedName;

public class ProductParametersBean {
    /**
     * Gson sets this from the response's code; if the key is missing it stays 0, which a caller
     * cannot tell apart from a real 0.
     */
    private int code;
    private String msg;
    /**
     * Null when the response has no data object, so a getData() result needs a null check before
     * reaching index or item.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * index and item sit side by side and both use the keys "2" to "5": index holds plain strings
     * under them, while item's attributes holds whole groups.
     */
    public static class DataBean {
        private indexBean index;
        private ItemBean item;

        public indexBean getIndex() {
            return index;
        }

        public void setIndex(indexBean index) {
            this.index = index;
        }

        /**
         * Gson fills fields directly by reflection, so these lowercase accessor names have no
         * effect on parsing; they only serve Java callers.
         */
        public ItemBean getitem() {
            return item;
        }

        public void setitem(ItemBean item) {
            this.item = item;
        }

        /**
         * The fields are public and also have getters. Renaming a Java field does not change
         * parsing, but changing an annotation value changes which JSON key is read.
         */
        public static class indexBean {
            /**
             * Gson reads JSON key "2" into index2; without the annotation Gson would look for a
             * key named "index2" and leave this field null.
             */
            @SerializedName("2")
            public String index2;
            @SerializedName("3")
            public String index3;
            @SerializedName("4")
            public String index4;
            @SerializedName("5")
            public String index5;

            public String getindex2() {
                return index2;
            }

            public void setindex2(String index2) {
                this.index2 = index2;
            }

            public String getindex3() {
                return index3;
            }

            public void setindex3(String index3) {
                this.index3 = index3;
            }

            public String getindex4() {
                return index4;
            }

            public void setindex4(String index4) {
                this.index4 = index4;
            }

            public String getindex5() {
                return index5;
            }

            public void setindex5(String index5) {
                this.index5 = index5;
            }
        }

        /**
         * attributes is the only field and has no accessor, so callers read the public field
         * directly.
         */
        public static class ItemBean {
            public AttributesBean attributes;

            /**
             * Four groups under the keys "2" to "5". Each needs its own class because each group's
             * list declares a different set of keys.
             */
            public static class AttributesBean {
                /**
                 * The same key "2" also appears in indexBean, but nothing in these classes links
                 * the two values.
                 */
                @SerializedName("2")
                public Num_id2 num_id2;
                @SerializedName("3")
                public Num_id3 num_id3;
                @SerializedName("4")
                public Num_id4 num_id4;
                @SerializedName("5")
                public Num_id5 num_id5;

                /**
                 * Group under key "2": attr_group_name plus list, whose entries sit under the
                 * consecutive keys "1" to "7".
                 */
                public static class Num_id2 {
                    public String attr_group_name;
                    /**
                     * List here resolves to the nested class below, not java.util.List. It maps a
                     * JSON object, so a response that sends an array at this key makes Gson fail
                     * with a syntax error.
                     */
                    public List list;

                    /**
                     * Each entry is its own field, so walking all entries means reading count1
                     * through count7 one by one and skipping nulls.
                     */
                    public static class List {
                        /**
                         * Key "1" goes to count1; if the response omits it, count1 stays null
                         * while count2 and later fields may still be set.
                         */
                        @SerializedName("1")
                        public Count1 count1;
                        @SerializedName("2")
                        public Count2 count2;
                        @SerializedName("3")
                        public Count3 count3;
                        @SerializedName("4")
                        public Count4 count4;
                        @SerializedName("5")
                        public Count5 count5;
                        @SerializedName("6")
                        public Count6 count6;
                        @SerializedName("7")
                        public Count7 count7;

                        /**
                         * Same shape as every other CountN class. Because the classes are distinct
                         * types, code written against one entry type cannot take another without
                         * copying the three strings out.
                         */
                        public static class Count1 {
                            public String attr_group_id;
                            public String attr_name;
                            public String attr_value;
                        }

                        public static class Count2 {
                            public String attr_group_id;
                            public String attr_name;
                            public String attr_value;
                        }

                        public static class Count3 {
                            public String attr_group_id;
                            public String attr_name;
                            public String attr_value;
                        }

                        public static class Count4 {
                            public String attr_group_id;
                            public String attr_name;
                            public String attr_value;
                        }

                        public static class Count5 {
                            public String attr_group_id;
                            public String attr_name;
                            public String attr_value;
                        }

                        public static class Count6 {
                            public String attr_group_id;
                            public String attr_name;
                            public String attr_value;
                        }

                        public static class Count7 {
                            public String attr_group_id;
                            public String attr_name;
                            public String attr_value;
                        }
                    }
                }

                /**
                 * Group under key "3"; its entry keys start at "8", just after group "2" ends at
                 * "7".
                 */
                public static class Num_id3 {
                    public String attr_group_name;
                    /**
                     * List3 is nested in Num_id3 and carries that group's own set of keys.
                     */
                    public List3 list;

                    /**
                     * Keys are not contiguous: 8, 9, 11 to 16, 18, 20 and 22. Values under "10",
                     * "17", "19" or "21" have no field, so Gson drops them even when the response
                     * sends them.
                     */
                    public static class List3 {
                        @SerializedName("8")
                        public Count8 count8;
                        @SerializedName("9")
                        public Count9 count9;
                        /**
                         * Key "11" follows "9" directly; there is no field for "10".
                         */
                        @SerializedName("11")
                        public Count11 count11;
                        @SerializedName("12")
                        public Count12 count12;
                        @SerializedName("13")
                        public Count13 count13;
                        @SerializedName("14")
                        public Count14 count14;
                        @SerializedName("15")
                        public Count15 count15;
                        @SerializedName("16")
                        public Count16 count16;
                        @SerializedName("18")
                        public Count18 count18;
                        @SerializedName("20")
                        public Count20 count20;
                        @SerializedName("22")
                        public Count22 count22;

                        /**
                         * First entry of group "3"; it holds the same three strings as every other
                         * entry.
                         */
                        public static class Count8 {
                            public String attr_group_id;
                            public String attr_name;
                            public String attr_value;
                        }

                        public static class Count9 {
                            public String attr_group_id;
                            public String attr_name;
                            public String attr_value;
                        }

                        public static class Count11 {
                            public String attr_group_id;
                            public String attr_name;
                            public String attr_value;
                        }

                        public static class Count12 {
                            public String attr_group_id;
                            public String attr_name;
                            public String attr_value;
                        }

                        public static class Count13 {
                            public String attr_group_id;
                            public String attr_name;
                            public String attr_value;
                        }

                        public static class Count14 {
                            public String attr_group_id;
                            public String attr_name;
                            public String attr_value;
                        }

                        public static class Count15 {
                            public String attr_group_id;
                            public String attr_name;
                            public String attr_value;
                        }

                        public static class Count16 {
                            public String attr_group_id;
                            public String attr_name;
                            public String attr_value;
                        }

                        public static class Count18 {
                            public String attr_group_id;
                            public String attr_name;
                            public String attr_value;
                        }

                        public static class Count20 {
                            public String attr_group_id;
                            public String attr_name;
                            public String attr_value;
                        }

                        public static class Count22 {
                            public String attr_group_id;
                            public String attr_name;
                            public String attr_value;
                        }
                    }
                }

                /**
                 * Group under key "4"; its entry keys run from "25" to "37".
                 */
                public static class Num_id4 {
                    public String attr_group_name;
                    public List4 list;

                    /**
                     * Nine keys between 25 and 37; 26, 29, 33 and 36 have no field, so their
                     * values are dropped when parsing.
                     */
                    public static class List4 {
                        @SerializedName("25")
                        public Count25 count25;
                        @SerializedName("27")
                        public Count27 count27;
                        @SerializedName("28")
                        public Count28 count28;
                        @SerializedName("30")
                        public Count30 count30;
                        @SerializedName("31")
                        public Count31 count31;
                        @SerializedName("32")
                        public Count32 count32;
                        @SerializedName("34")
                        public Count34 count34;
                        @SerializedName("35")
                        public Count35 count35;
                        @SerializedName("37")
                        public Count37 count37;

                        public static class Count25 {
                            public String attr_group_id;
                            public String attr_name;
                            public String attr_value;
                        }

                        public static class Count27 {
                            public String attr_group_id;
                            public String attr_name;
                            public String attr_value;
                        }

                        public static class Count28 {
                            public String attr_group_id;
                            public String attr_name;
                            public String attr_value;
                        }

                        public static class Count30 {
                            public String attr_group_id;
                            public String attr_name;
                            public String attr_value;
                        }

                        public static class Count31 {
                            public String attr_group_id;
                            public String attr_name;
                            public String attr_value;
                        }

                        public static class Count32 {
                            public String attr_group_id;
                            public String attr_name;
                            public String attr_value;
                        }

                        public static class Count34 {
                            public String attr_group_id;
                            public String attr_name;
                            public String attr_value;
                        }

                        public static class Count35 {
                            public String attr_group_id;
                            public String attr_name;
                            public String attr_value;
                        }

                        public static class Count37 {
                            public String attr_group_id;
                            public String attr_name;
                            public String attr_value;
                        }
                    }
                }

                /**
                 * Group under key "5"; its entry keys run from "38" to "45".
                 */
                public static class Num_id5 {
                    public String attr_group_name;
                    public List5 list;

                    /**
                     * Keys "38" to "45" are contiguous, eight fields; unlike List3 and List4, no
                     * key inside the range is left without a field.
                     */
                    public static class List5 {
                        @SerializedName("38")
                        public Count38 count38;
                        @SerializedName("39")
                        public Count39 count39;
                        @SerializedName("40")
                        public Count40 count40;
                        @SerializedName("41")
                        public Count41 count41;
                        @SerializedName("42")
                        public Count42 count42;
                        @SerializedName("43")
                        public Count43 count43;
                        @SerializedName("44")
                        public Count44 count44;
                        @SerializedName("45")
                        public Count45 count45;

                        public static class Count38 {
                            public String attr_group_id;
                            public String attr_name;
                            public String attr_value;
                        }

                        public static class Count39 {
                            public String attr_group_id;
                            public String attr_name;
                            public String attr_value;
                        }

                        public static class Count40 {
                            public String attr_group_id;
                            public String attr_name;
                            public String attr_value;
                        }

                        public static class Count41 {
                            public String attr_group_id;
                            public String attr_name;
                            public String attr_value;
                        }

                        public static class Count42 {
                            public String attr_group_id;
                            public String attr_name;
                            public String attr_value;
                        }

                        public static class Count43 {
                            public String attr_group_id;
                            public String attr_name;
                            public String attr_value;
                        }

                        public static class Count44 {
                            public String attr_group_id;
                            public String attr_name;
                            public String attr_value;
                        }

                        /**
                         * Last entry of the last group. Reading a new key here needs both a new
                         * CountN class and a new annotated field in List5, since Gson maps only
                         * declared fields.
                         */
                        public static class Count45 {
                            public String attr_group_id;
                            public String attr_name;
                            public String attr_value;
                        }
                    }
                }
            }
        }
    }
}
