/*
 * Maps one row of a button-style table through ORMLite annotations. Display values such as font,
 * size, colours, corner radius, icon and position are stored and returned unchanged. The text
 * column holds a key, and getText resolves that key to a localized Text row. It tries the device
 * language first, then the default text, then builds a placeholder from the key, so callers always
 * get a non-null result.
 */
package mod.stalker.mcpe.minecraft.db.tables.options;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.sql.SQLException;
import java.util.Locale;

import mod.stalker.mcpe.minecraft.db.factory.HelperFactory;
import mod.stalker.mcpe.minecraft.db.tables.items.Text;

public class ButtonStyle {

    /**
     * Database-generated primary key. It is separate from styleID, which is an ordinary string
     * column set by the caller.
     */
    @DatabaseField(generatedId = true)
    private int Id;
    @DatabaseField(columnName = "styleID", dataType = DataType.STRING)
    private String styleID;
    @DatabaseField(columnName = "text", dataType = DataType.STRING)
    private String text;
    @DatabaseField(columnName = "font", dataType = DataType.STRING)
    private String font;
    @DatabaseField(columnName = "size", dataType = DataType.INTEGER)
    private int size;
    @DatabaseField(columnName = "text_color", dataType = DataType.STRING)
    private String text_color;
    @DatabaseField(columnName = "background", dataType = DataType.STRING)
    private String background;
    @DatabaseField(columnName = "radius", dataType = DataType.INTEGER)
    private int radius;
    @DatabaseField(columnName = "icon", dataType = DataType.STRING)
    private String icon;
    @DatabaseField(columnName = "position", dataType = DataType.STRING)
    private String position;

    /**
     * No-argument constructor that ORMLite uses when it builds instances from query rows.
     */
    public ButtonStyle() {
    }

    public ButtonStyle(String styleID, String text, String font, int size, String text_color, String background, int radius, String icon, String position) {
        this.styleID = styleID;
        this.text = text;
        this.font = font;
        this.size = size;
        this.text_color = text_color;
        this.background = background;
        this.radius = radius;
        this.icon = icon;
        this.position = position;
    }

    public String getStyleID() {
        return styleID;
    }

    /**
     * Looks up the text key in the language of the JVM default locale, for example "en" under
     * en_US. SQL errors are printed and treated as a miss.
     */
    public Text getText() {
        Text result = null;
        try {
            result = HelperFactory.getHelper().getTextDAO().getTextByLanguage(text, Locale.getDefault().getLanguage());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Falls back to the default text for the key. If that also fails or is absent, it returns
        // a new Text carrying the key as its last argument, so the caller never receives null.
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

    public String getFont() {
        return font;
    }

    public int getSize() {
        return size;
    }

    public String getText_color() {
        return text_color;
    }

    public String getBackground() {
        return background;
    }

    public int getRadius() {
        return radius;
    }

    public String getIcon() {
        return icon;
    }

    public String getPosition() {
        return position;
    }
}
