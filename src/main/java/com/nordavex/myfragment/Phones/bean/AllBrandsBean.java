/*
 * Deserialises the brand-list reply: code and msg, then data with an index list naming the groups
 * that hold brands and an item object holding one brand list per group. Gson maps item's keys "2"
 * and "3" through SerializedName and the letter keys A to Z by field name, so each group is its
 * own field with its own getter. Every group's element type is an empty subclass of BrandBean, so
 * all groups carry the same brand_id, name, image and letter. A group key missing from the reply
 * leaves its field null rather than empty.
 */
package com.nordavex.myfragment.Phones.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 品牌列表 (Product/brandlist.json): data.index 为有品牌的分组, data.item 按分组 "2", "3", "A"-"Z" 列出品牌.
 */
public class AllBrandsBean {
    private int code;
    private String msg;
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

    public static class DataBean {
        /**
         * These are the group keys the server reports as holding brands, as strings. A caller can
         * use them to choose which ItemBean getter to read, since groups missing from the reply
         * come back null.
         */
        private List<String> index;
        private ItemBean item;

        public List<String> getIndex() {
            return index;
        }

        public void setIndex(List<String> index) {
            this.index = index;
        }

        /**
         * The lower-case getitem and setitem break the usual bean naming. Gson doesn't use them,
         * because it reads the item field directly.
         */
        public ItemBean getitem() {
            return item;
        }

        public void setitem(ItemBean item) {
            this.item = item;
        }

        public static class ItemBean {
            /**
             * The JSON keys "2" and "3" are not valid Java names, so SerializedName maps them onto
             * index2 and index3.
             */
            @SerializedName("2")
            private List<Bean2> index2;
            @SerializedName("3")
            private List<Bean3> index3;
            /**
             * From here on, each field's name is the JSON key itself. Renaming one, say A to
             * groupA, would leave it null after parsing unless a SerializedName with the old key
             * is added.
             */
            private List<ABean> A;
            private List<BBean> B;
            private List<CBean> C;
            private List<DBean> D;
            private List<EBean> E;
            private List<FBean> F;
            private List<GBean> G;
            private List<HBean> H;
            private List<IBean> I;
            private List<JBean> J;
            private List<KBean> K;
            private List<LBean> L;
            private List<MBean> M;
            private List<NBean> N;
            private List<OBean> O;
            private List<PBean> P;
            private List<QBean> Q;
            private List<RBean> R;
            private List<SBean> S;
            private List<TBean> T;
            private List<UBean> U;
            private List<VBean> V;
            private List<WBean> W;
            private List<XBean> X;
            private List<YBean> Y;
            private List<ZBean> Z;

            /**
             * The getters return the parsed lists as they are: null for a group absent from the
             * reply, otherwise the list Gson built.
             */
            public List<Bean2> getindex2() {
                return index2;
            }

            public List<Bean3> getindex3() {
                return index3;
            }

            public List<ABean> getA() {
                return A;
            }

            public List<BBean> getB() {
                return B;
            }

            public List<CBean> getC() {
                return C;
            }

            public List<DBean> getD() {
                return D;
            }

            public List<EBean> getE() {
                return E;
            }

            public List<FBean> getF() {
                return F;
            }

            public List<GBean> getG() {
                return G;
            }

            public List<HBean> getH() {
                return H;
            }

            public List<IBean> getI() {
                return I;
            }

            public List<JBean> getJ() {
                return J;
            }

            public List<KBean> getK() {
                return K;
            }

            public List<LBean> getL() {
                return L;
            }

            public List<MBean> getM() {
                return M;
            }

            public List<NBean> getN() {
                return N;
            }

            public List<OBean> getO() {
                return O;
            }

            public List<PBean> getP() {
                return P;
            }

            public List<QBean> getQ() {
                return Q;
            }

            public List<RBean> getR() {
                return R;
            }

            public List<SBean> getS() {
                return S;
            }

            public List<TBean> getT() {
                return T;
            }

            public List<UBean> getU() {
                return U;
            }

            public List<VBean> getV() {
                return V;
            }

            public List<WBean> getW() {
                return W;
            }

            public List<XBean> getX() {
                return X;
            }

            public List<YBean> getY() {
                return Y;
            }

            public List<ZBean> getZ() {
                return Z;
            }

            /** 一个品牌 */
            public static class BrandBean {
                /**
                 * All four brand fields are strings, so brand_id stays text even when it is
                 * numeric. None of them has a setter; only Gson fills them.
                 */
                private String brand_id;
                private String name;
                private String image;
                /**
                 * This is the group key the brand is listed under, as sent. Nothing here checks
                 * that it matches the list that holds the brand.
                 */
                private String letter;

                public String getBrand_id() {
                    return brand_id;
                }

                public String getName() {
                    return name;
                }

                public String getImage() {
                    return image;
                }

                public String getLetter() {
                    return letter;
                }
            }

            /**
             * Gson builds a Bean2 for each element of the "2" group. The subclass adds nothing, so
             * a Bean2 can be handled as any BrandBean.
             */
            public static class Bean2 extends BrandBean {
            }

            public static class Bean3 extends BrandBean {
            }

            /**
             * ABean, like every letter class down to ZBean, only gives its list its own element
             * type. Code that treats all groups alike can read them through BrandBean.
             */
            public static class ABean extends BrandBean {
            }

            public static class BBean extends BrandBean {
            }

            public static class CBean extends BrandBean {
            }

            public static class DBean extends BrandBean {
            }

            public static class EBean extends BrandBean {
            }

            public static class FBean extends BrandBean {
            }

            public static class GBean extends BrandBean {
            }

            public static class HBean extends BrandBean {
            }

            public static class IBean extends BrandBean {
            }

            public static class JBean extends BrandBean {
            }

            public static class KBean extends BrandBean {
            }

            public static class LBean extends BrandBean {
            }

            public static class MBean extends BrandBean {
            }

            public static class NBean extends BrandBean {
            }

            public static class OBean extends BrandBean {
            }

            public static class PBean extends BrandBean {
            }

            public static class QBean extends BrandBean {
            }

            public static class RBean extends BrandBean {
            }

            public static class SBean extends BrandBean {
            }

            public static class TBean extends BrandBean {
            }

            public static class UBean extends BrandBean {
            }

            public static class VBean extends BrandBean {
            }

            public static class WBean extends BrandBean {
            }

            public static class XBean extends BrandBean {
            }

            public static class YBean extends BrandBean {
            }

            /**
             * This is the last group class. Adding a new group needs a new subclass, a new field
             * whose name or SerializedName is the JSON key, and a getter.
             */
            public static class ZBean extends BrandBean {
            }
        }
    }
}
