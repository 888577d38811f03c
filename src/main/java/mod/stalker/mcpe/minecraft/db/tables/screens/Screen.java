/*
 * ORMLite row for one screen: a string screen id, a type, a background as a type and value pair,
 * and title and description keys. It can also link an optional foreign TextOptions row, with its
 * own background pair, for the description. getTitle and getDescription resolve their keys to
 * localized Text rows, falling back from the current language to the default text to a
 * placeholder. They differ on errors: getTitle prints and swallows SQLException, while
 * getDescription lets it propagate to the caller.
 */
package mod.stalker.mcpe.minecraft.db.tables.screens;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.sql.SQLException;
import java.util.Locale;

import mod.stalker.mcpe.minecraft.db.factory.HelperFactory;
import mod.stalker.mcpe.minecraft.db.tables.items.Text;
import mod.stalker.mcpe.minecraft.db.tables.options.TextOptions;

public class Screen
{
    public static final String NAME_FIELD_DESCRIPTION = "description";
    public static final String NAME_FIELD_BACKGROUND_VALUE_DESCRIPTION = "background_value_DESCRIPTION";
    public static final String NAME_FIELD_BACKGROUND_TYPE_DESCRIPTION = "background_type_DESCRIPTION";
    public static final String NAME_FIELD_TEXT_DESCRIPTION = "textDescription";
    public static final String NAME_FIELD_TYPE = "type";
    public static final String NAME_FIELD_TITLE = "title";
    public static final String NAME_FIELD_BACKGROUND_TYPE = "background_type";
    public static final String NAME_FIELD_BACKGROUND_VALUE = "background_value";
    /**
     * Column name for the caller-supplied string id. It is stored separately from the generated
     * integer Id and read back by getScreenId.
     */
    public static final String NAME_FIELD_ID = "idScreen";

    @DatabaseField(generatedId = true)
    private int Id;
    @DatabaseField(columnName = NAME_FIELD_TEXT_DESCRIPTION, foreign = true)
    private TextOptions textDescription;
    @DatabaseField(columnName = NAME_FIELD_BACKGROUND_TYPE_DESCRIPTION, dataType = DataType.STRING)
    private String typeBgDescription;
    @DatabaseField(columnName = NAME_FIELD_BACKGROUND_VALUE_DESCRIPTION, dataType = DataType.STRING)
    private String valueBgDescription;
    @DatabaseField(columnName = NAME_FIELD_ID, dataType = DataType.STRING)
    private String idScreen;
    @DatabaseField(columnName = NAME_FIELD_TYPE, dataType = DataType.STRING)
    private String type;
    @DatabaseField(columnName = NAME_FIELD_BACKGROUND_TYPE, dataType = DataType.STRING)
    private String typeBg;
    @DatabaseField(columnName = NAME_FIELD_BACKGROUND_VALUE, dataType = DataType.STRING)
    private String valueBg;
    @DatabaseField(columnName = NAME_FIELD_TITLE, dataType = DataType.STRING)
    private String title;
    @DatabaseField(columnName = NAME_FIELD_DESCRIPTION, dataType = DataType.STRING)
    private String description;

    public Screen() {}

    /**
     * Leaves textDescription and the description background pair unset; setTextDescription and
     * setTextBgDescription supply them later.
     */
    public Screen (String id, String type, String title, String description,
                   String typeBg, String valueBg)
    {
        idScreen = id;
        this.type = type;
        this.typeBg = typeBg;
        this.valueBg = valueBg;
        this.title = title;
        this.description = description;
    }

    public int getId() { return Id; }

    public String getType() { return type; }

    public void setType(String type) { this.type = type; }

    public String getScreenId() { return idScreen; }

    public String getTypeBg() { return typeBg; }

    public String getValueBg() { return valueBg; }

    public Text getTitle()
    {
        Text text = null;
        try
        {
            text = HelperFactory.getHelper().getTextDAO().getTextByLanguage(title, Locale.getDefault().getLanguage());
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        // Reached when the language lookup found nothing or threw. The default text is tried next;
        // if it is also missing, a new Text built with the title key as its last argument is
        // returned, so the result is never null.
        if(text == null)
        {
            try
            {
                text = HelperFactory.getHelper().getTextDAO().getDefaultText(title);
            }
            catch (SQLException e)
            {
                e.printStackTrace();
            }
            text = (text)==null?new Text("",false,"",title):text;
        }
        return text;
    }

    /**
     * Uses the same fallback order as getTitle, but any SQL error from either lookup aborts the
     * call instead of being printed.
     */
    public Text getDescription() throws SQLException
    {
        Text text = HelperFactory.getHelper().getTextDAO().getTextByLanguage(description, Locale.getDefault().getLanguage());
        if(text == null)
        {
            text = HelperFactory.getHelper().getTextDAO().getDefaultText(description);
            text = (text)==null?new Text("",false,"",description):text;
        }
        return text;
    }

    /**
     * Returns null when no description options are linked. Otherwise it reloads the full row by
     * id, because ORMLite normally loads a foreign field with only its id.
     */
    public TextOptions getTextDescription() throws SQLException {
        return (textDescription == null)?null:HelperFactory.getHelper().getTextOptionsDao().getTextOptions(textDescription.getID());
    }

    public void setTextDescription(TextOptions textDescription) {
        this.textDescription = textDescription;
    }

    public String getTypeBgDescription() {
        return typeBgDescription;
    }

    /**
     * Sets both halves of the description background in one call, so the type and value are kept
     * as a pair.
     */
    public void setTextBgDescription(String typeBgDescription, String valueBgDescription) {
        this.typeBgDescription = typeBgDescription; this.valueBgDescription = valueBgDescription;
    }
    public String getValueBgDescription() {
        return valueBgDescription;
    }
}
