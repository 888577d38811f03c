/*
 * Holds one screen element row mapped by ORMLite: its type, value, font, colour, size and style.
 * On read, getValue turns the stored value into a Text. For elements whose type is "text", the
 * value is treated as a text key and looked up in the database. For any other type, the value
 * itself is wrapped. Subclasses add the foreign key that ties each element to its owner.
 */
package mod.stalker.mcpe.minecraft.db.tables.elements;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.sql.SQLException;
import java.util.Locale;

import mod.stalker.mcpe.minecraft.db.factory.HelperFactory;
import mod.stalker.mcpe.minecraft.db.tables.items.Text;

/***
 * Класс элемента простого экрана
 */
public class Content {

    /***
     * id
     */
    @DatabaseField(generatedId = true)
    private int Id;
    /***
     * Тип элемента
     */
    @DatabaseField(columnName = NAME_FIELD_TYPE, dataType = DataType.STRING)
    private String type;
    /***
     * Значение элемента
     */
    @DatabaseField(columnName = NAME_FIELD_VALUE, dataType = DataType.STRING)
    private String value;
    /***
     * цвет элемента
     */
    @DatabaseField(columnName = NAME_FIELD_COLOR, dataType = DataType.STRING)
    private String color;
    /***
     * Размер элемента
     */
    @DatabaseField(columnName = NAME_FIELD_SIZE, dataType = DataType.INTEGER)
    private int size;
    /***
     * Шрифт элемента
     */
    @DatabaseField(columnName = NAME_FIELD_FONT, dataType = DataType.STRING)
    private String font;
    /***
     * стиль элемента
     */
    @DatabaseField(columnName = "style", dataType = DataType.STRING)
    private String style;

    /**
     * Column names used by the field annotations above. The style column is named by a literal
     * instead of a constant.
     */
    public static  final String NAME_FIELD_VALUE="value";
    public static final String NAME_FIELD_SIZE = "size";
    public static final String NAME_FIELD_FONT = "font";
    public static final String NAME_FIELD_COLOR = "color";
    public static final String NAME_FIELD_TYPE = "type";

    /**
     * ORMLite needs a no-argument constructor to create instances when it reads rows.
     */
    public Content(){}
    /**
     * Subclasses pass their arguments through in this order (type, value, font, color, size,
     * style), which differs from the field declaration order.
     */
    public Content(String type,String value,String font,String color,int size, String style){
        this.type=type;
        this.value=value;
        this.color=color;
        this.size=size;
        this.font=font;
        this.style=style;
    }

    public int getId(){ return Id;}

    /***
     * Получения значенгия элемента экрана
     * @return Значению элемента
     */
    public Text getValue(){
        Text text;
        // The fallback chain always ends with a non-null Text. For example, with value
        // "menu_title" and device language "ru", the ru row is tried first, then the default row,
        // and finally "menu_title" itself is wrapped.
        if(this.type.equals("text")) {
            text = null;
            try {
                text = HelperFactory.getHelper().getTextDAO().getTextByLanguage(value, Locale.getDefault().getLanguage());
            } catch (SQLException e) {
                // An SQLException is printed and swallowed, so text stays null and the next
                // fallback runs instead of the call failing.
                e.printStackTrace();
            }
            if(text==null){
                try {
                    text= HelperFactory.getHelper().getTextDAO().getDefaultText(this.value);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                if(text==null){
                    // If neither lookup finds a row, the key is shown as the text itself, with an
                    // empty id and language.
                    text=new Text("",false,"",this.value);
                }
            }
        }else {
            // For types other than "text", the stored value is shown verbatim but wrapped in a
            // Text, so callers handle one return type.
            text = new Text("", false, "", this.value);
        }
        return text;
    }
    /***
     * Получения цвета элемента экрана
     * @return цвет элемента
     */
    public String getColor(){
        return  this.color;
    }
    /***
     * Размер элемента экрана
     * @return размер элемента
     */
    public int getSize(){
        return this.size;
    }
    /***
     * Шрифт элемента экрана
     * @return Шрифт элемента
     */
    public String getFont(){
        return this.font;
    }
    /***
     * Тип элемента
     * @return Тип элемента
     */
    public String getType(){
        return this.type;
    }
    /***
     * Стиль элемента
     * @return Стмль элемента
     */
    public String getStyle() {
        return style;
    }
}
