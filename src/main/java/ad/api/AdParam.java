/*
 * Carries what ad creation needs: context, placement, unit id, test flag and type, set through the
 * constructor or the nested Builder. Fields are public, mutable and unchecked, so any of them may
 * be null.
 */
package ad.api;

import android.content.Context;

/**
 * 广告参数
 */
public class AdParam {
    public Context context;

    public String placement;//广告位
    public String unitId;
    public AdType type;//广告类型
    /**
     * When true, the banner provider uses a fixed unit id instead of unitId.
     */
    public boolean test;



    /**
     * Parameter order is context, placement, unitId, test, type, and build() passes the Builder
     * fields in that same order.
     */
    public AdParam(Context context,  String placement, String unitId, boolean test,AdType type) {
        this.context = context;

        this.placement = placement;
        this.unitId = unitId;
        this.type = type;
        this.test = test;
    }

    public String getUnitId() {
        return unitId;
    }

    public Context getContext() {
        return context;
    }

    public AdType getType() {
        return type;
    }

    public boolean isTest() {
        return test;
    }

    /**
     * Chained setters fill the fields; any unset field stays null, or false for test, when build()
     * copies them.
     */
    public static class Builder {
        public Context context;

        public String placement;//广告位
        public AdType type;//广告类型
        public String unitId;
        public boolean test;


        public Builder(Context context) {
            this.context = context;
        }


        public Builder setUnitId(String unitId) {
            this.unitId = unitId;
            return this;
        }

        public Builder setPlacement(String placement) {
            this.placement = placement;
            return this;
        }

        public Builder setTest(boolean test) {
            this.test = test;
            return this;
        }

        public Builder setType(AdType type) {
            this.type = type;
            return this;
        }

        public AdParam build() {
            return new AdParam(context, placement, unitId, test, type);
        }

    }
}
