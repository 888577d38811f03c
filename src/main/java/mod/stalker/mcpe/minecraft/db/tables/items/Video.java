/*
 * Maps a video with a string id and value, plus a title and a description stored as foreign
 * TextOptions references. The constructor sets only the id and value; title and description are
 * attached through setters. Both getters fetch the full TextOptions by the stored reference's id
 * through the DAO on every call.
 */
package mod.stalker.mcpe.minecraft.db.tables.items;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.sql.SQLException;

import mod.stalker.mcpe.minecraft.db.factory.HelperFactory;
import mod.stalker.mcpe.minecraft.db.tables.options.TextOptions;

/***
 * Класс видео элемента
 */
public class Video {
    public static final  String NAME_FIELD_ID = "idVideo";
    public static final  String NAME_FIELD_VALUE= "value";
    public static final  String NAME_FIELD_TITLE= "title";
    public static final  String NAME_FIELD_DESCRIPTION= "description";
    /***
     * id
     */
    @DatabaseField(generatedId = true)
    private int Id;

    /***
     * Идентификатор видео
     */
    @DatabaseField(columnName = NAME_FIELD_ID, dataType = DataType.STRING)
    private String idVideo;
    /***
     * Значение видео
     */
    @DatabaseField(columnName = NAME_FIELD_VALUE, dataType = DataType.STRING)
    private String value;
    /***
     * Заголовок видео
     */
    @DatabaseField(columnName = NAME_FIELD_TITLE, foreign = true)
    private TextOptions title;
    /***
     * Описание
     */
    @DatabaseField(columnName = NAME_FIELD_DESCRIPTION, foreign = true)
    private TextOptions description;

    /**
     * ORMLite needs a no-argument constructor to create instances when it reads rows.
     */
    public Video(){

    }

    /***
     * Конструктор класса
     * @param id
     * @param value
     */
    public Video(String id, String value){
        // The title and description stay null here until setTitle or setDescription is called.
        this.idVideo = id;
        this.value=value;
    }

    public void setTitle(TextOptions id){
        this.title=id;
    }
    public TextOptions getTitle() throws SQLException {
        // Expects a title reference to be present, because its id is read directly. The DAO then
        // returns the complete row, not the id-only foreign stub.
        return HelperFactory.getHelper().getTextOptionsDao().getTextOptions(title.getID());
    }
    public void setDescription(TextOptions id){
        this.description=id;
    }

    public TextOptions getDescription() throws SQLException {
        // Like getTitle, this reads the description reference's id directly and fetches the full
        // TextOptions again on every call.
        return HelperFactory.getHelper().getTextOptionsDao().getTextOptions(description.getID());
    }
    /***
     * Получение идентификатора
     * @return значение идентификатора
     */
    public String getVideoId(){
        return this.idVideo;
    }

    /***
     * Получение значения
     * @return значение
     */
    public String getValue(){
        return this.value;
    }
}
