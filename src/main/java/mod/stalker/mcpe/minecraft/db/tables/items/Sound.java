package mod.stalker.mcpe.minecraft.db.tables.items;

import com.j256.ormlite.field.DatabaseField;

import java.sql.SQLException;
import java.util.Locale;

import mod.stalker.mcpe.minecraft.db.factory.HelperFactory;

/***
 * Класс элемента аудио
 */
public class Sound {
    public static final  String NAME_FIELD_ID = "idSound";
    public static final  String NAME_FIELD_VALUE= "value";
    public static final  String NAME_FIELD_TITLE= "title";
    /***
     * id
     */
    @DatabaseField(generatedId = true)
    private int Id;

    /***
     * Идентификатор звука
     */
    @DatabaseField(columnName = NAME_FIELD_ID)
    private String idSound;
    /***
     * Значение звука
     */
    @DatabaseField(columnName = NAME_FIELD_VALUE)
    private String value;
    /***
     * Заголовок звука
     */
    @DatabaseField(columnName = NAME_FIELD_TITLE)
    private String title;

    public Sound(){

    }

    /***
     * Конструктор класса
     * @param id
     * @param value
     * @param title
     */
    public Sound(String id, String value,String title){
        this.idSound = id;
        this.value=value;
        this.title=title;
    }

    /***
     * Получение идентификатора
     * @return значение идентификатора
     */
    public String getSoundId(){
        return this.idSound;
    }
    /***
     * Установка идентификатора
     * @param id значение идентификатора
     */
    public void setSoundId(String id){
        this.idSound=id;
    }
    /***
     * Получение значения
     * @return значение
     */
    public String getValue(){
        return this.value;
    }
    /***
     * Установка значения
     * @param value значение
     */
    public void setValue(String value){
        this.value=value;
    }
    /***
     * Получение заголовка
     * @return заголовок
     */
    public Text getTitle(){
        Text title = null;
        try {
            // title is a key into the text table, not the display string. The lookup tries the
            // device language, then the default text.
            title = HelperFactory.getHelper().getTextDAO().getTextByLanguage(this.title, Locale.getDefault().getLanguage());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if(title==null){
            try {
                title = HelperFactory.getHelper().getTextDAO().getDefaultText(this.title);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            // If both lookups find nothing or fail, the raw key is shown, so callers never get
            // null.
            title=title==null?new Text("",false,"",this.title):title;
        }
        return title;
    }
    /***
     * Установка заголовка
     * @param title заголовок
     */
    public void setTitle(String title){
        this.title=title;
    }
}
