package mod.stalker.mcpe.minecraft.db.tables.items;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

/***
 * Класс текстового элемента
 */
public class Text{
    /***
     * id
     */
    @DatabaseField(generatedId = true)
    private int Id;
    /***
     * id сообщения
     */
    @DatabaseField(columnName = "textID",dataType = DataType.STRING)
    private String textID;
    /***
     * Флаг того что текст является языком по умолчанию
     */
    @DatabaseField(columnName = "default",dataType = DataType.BOOLEAN)
    private boolean isDefault;
    /***
     * Язык текста
     */
    @DatabaseField(columnName = "language",dataType = DataType.STRING)
    private String language;
    /***
     * Текст сообщения
     */
    @DatabaseField(columnName = "text",dataType = DataType.STRING)
    private String text;

    /**
     * Fields start as empty strings, not null, so getText on a new row never returns null.
     */
    public Text(){
        this.textID="";
        this.isDefault=false;
        this.language="";
        this.text="";
    }
    /***
     * конструктор класса
     * @param id идентификатор текста
     * @param isDefault установить является ли текст языком по умолчанию
     * @param language язык перевода текста
     * @param text текст
     */
    public Text(String id,boolean isDefault,String language,String text){
        this.textID=id;
        this.isDefault=isDefault;
        this.language=language;
        this.text=text;
    }
    /***
     * получить текст
     * @return текст
     */
    public String getText(){
        return text;
    }

}
