package com.caltelix.universalbroadcasterapp.util;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Templates {

    @SerializedName("layout_type")
    @Expose
    private String layoutType;
    @SerializedName("layout_name")
    @Expose
    private String layoutName;
    @SerializedName("app_template_primary_color")
    @Expose
    private String appTemplatePrimaryColor;
    @SerializedName("app_template_secondary_color")
    @Expose
    private String appTemplateSecondaryColor;

    public String getLayoutType() {
        return layoutType;
    }

    public String getLayoutName() {
        return layoutName;
    }

    public String getAppTemplatePrimaryColor() {
        return appTemplatePrimaryColor;
    }

    public String getAppTemplateSecondaryColor() {
        return appTemplateSecondaryColor;
    }
}
