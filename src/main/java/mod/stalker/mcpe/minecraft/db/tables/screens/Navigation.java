/*
 * ORMLite row for navigation settings: an enabled flag, a background given as a type and value
 * pair, a navigation type, a default page and a logo. Values are filled only through setters. The
 * class has no explicit constructor, so the implicit no-argument one serves ORMLite.
 */
package mod.stalker.mcpe.minecraft.db.tables.screens;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

public class Navigation
{
    public static final String NAME_FIELD_ENABLED = "enabled";
    public static final String NAME_FIELD_BACKGROUND_TYPE = "background_type";
    public static final String NAME_FIELD_BACKGROUND_VALUE = "background_value";
    public static final String NAME_FIELD_DEFAULT_PAGE = "default_page";
    public static final String NAME_FIELD_LOGO = "logo";
    public static final String NAME_FIELD_TYPE = "type";

    @DatabaseField(generatedId = true)
    private int Id;
    /**
     * These defaults give a fresh instance false and empty strings rather than nulls, so a row
     * saved before every setter has run still stores non-null columns. Rows loaded by ORMLite
     * overwrite the defaults with the stored values.
     */
    @DatabaseField(columnName = NAME_FIELD_ENABLED, dataType = DataType.BOOLEAN)
    private boolean enabled = false;
    @DatabaseField(columnName = NAME_FIELD_BACKGROUND_TYPE, dataType = DataType.STRING)
    private String typeBg = "";
    @DatabaseField(columnName = NAME_FIELD_BACKGROUND_VALUE, dataType = DataType.STRING)
    private String valueBg = "";
    @DatabaseField(columnName = NAME_FIELD_TYPE, dataType = DataType.STRING)
    private String type = "";
    @DatabaseField(columnName = NAME_FIELD_DEFAULT_PAGE, dataType = DataType.STRING)
    private String default_page = "";
    @DatabaseField(columnName = NAME_FIELD_LOGO, dataType = DataType.STRING)
    private String logo = "";

    public void setLogo(String logo) { this.logo = logo; }
    public String getLogo() {  return logo; }
    public void setTypeBg(String type) { this.typeBg = type; }
    public String getTypeBg() { return typeBg; }
    public void setValueBg(String value) { this.valueBg = value; }
    public String getValueBg() {  return valueBg; }
    public void setEnabled(boolean value) { this.enabled = value; }
    public boolean isEnabled() {  return enabled; }
    /**
     * The setter and getter for default_page are spelled differently: setDefaultPage and
     * getDefault_page.
     */
    public void setDefaultPage(String page) { this.default_page = page; }
    public String getDefault_page() {  return default_page; }
    public void setType(String type)
    {
        this.type = type;
    }
    public String getType(){ return  type; }
}
