/*
 * ORMLite row describing how a piece of text is drawn: font, colour, size and a text key. getText
 * turns the key into a localized Text through the text DAO, trying the current language, then the
 * default text, then a placeholder, so it never returns null. GlobalOptions and Screen point to
 * these rows by id and reload them through the TextOptions DAO.
 */
package mod.stalker.mcpe.minecraft.db.tables.options;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.sql.SQLException;
import java.util.Locale;

import mod.stalker.mcpe.minecraft.db.factory.HelperFactory;
import mod.stalker.mcpe.minecraft.db.tables.items.Text;

public class TextOptions
{
    public static final String NAME_FIELD_ID = "id";
    public static final String NAME_FIELD_NULL = "null";
    public static final String NAME_FIELD_TEXT = "text";
    public static final String NAME_FIELD_FONT = "font";
    public static final String NAME_FIELD_COLOR = "color";
    public static final String NAME_FIELD_SIZE = "size";

    @DatabaseField(columnName = NAME_FIELD_ID, generatedId = true)
    private int Id;
    @DatabaseField(columnName = NAME_FIELD_TEXT, dataType = DataType.STRING)
    private String text;
    @DatabaseField(columnName = NAME_FIELD_FONT, dataType = DataType.STRING)
    private String font;
    @DatabaseField(columnName = NAME_FIELD_COLOR, dataType = DataType.STRING)
    private String color;
    @DatabaseField(columnName = NAME_FIELD_SIZE, dataType = DataType.INTEGER)
    private int size;

    public TextOptions()
    {
    }

    public TextOptions(String text, String font, String color, int size) {
        this.text = text;
        this.font = font;
        this.color = color;
        this.size = size;
    }

    /**
     * Returns the generated primary key, which stays 0 until ORMLite inserts or loads the row.
     * Referring rows use this id to reload the full object.
     */
    public int getID()
    {
        return Id;
    }

    public String getColor()
    {
        return color;
    }

    public String getFont()
    {
        return font;
    }

    public Text getText()
    {
        Text result = null;
        try
        {
            result = HelperFactory.getHelper().getTextDAO().getTextByLanguage(text, Locale.getDefault().getLanguage());
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        // SQL errors in either lookup are printed and treated as a miss. If both lookups miss, the
        // result is a new Text built with the key as its last argument.
        if(result == null)
        {
            try
            {
                result = HelperFactory.getHelper().getTextDAO().getDefaultText(text);
            }
            catch (SQLException e)
            {
                e.printStackTrace();
            }
            result = (result)==null?new Text("",false,"",text):result;
        }
        return result;
    }

    public int getSize()
    {
        return size;
    }
}
