/*
 * Maps a named image and links it to either a TabItem or a Screen through separate foreign
 * columns. Each constructor with arguments sets only one of the two links and leaves the other
 * null, so which column is filled shows who owns the image.
 */
package mod.stalker.mcpe.minecraft.db.tables.items;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import mod.stalker.mcpe.minecraft.db.tables.elements.TabItem;
import mod.stalker.mcpe.minecraft.db.tables.screens.Screen;

/***
 * Класс элемента изображения простого экрана
 */
public class Image{
    /***
     * поле элемента закладки
     */
    public static final  String NAME_FIELD_ID = "TabItem";
    /***
     * поле экрана
     */
    public static final  String NAME_FIELD_SCREEN = "Screen";
    /***
     * поле наименования
     */
    public static final  String NAME_FIELD_NAME = "name";

    /***
     * Id
     */
    @DatabaseField(generatedId = true)
    private int Id;

    /***
     * Связь с элементом закладки
     */
    @DatabaseField(columnName = NAME_FIELD_ID, foreign = true)
    private TabItem tabItem;

    /***
     * Наименование изображения
     */
    @DatabaseField(columnName = NAME_FIELD_NAME, dataType = DataType.STRING)
    private String name;
    /***
     * Связь с экраном
     */
    @DatabaseField(columnName = NAME_FIELD_SCREEN, foreign = true)
    private Screen screen;

    public Image(){}

    /**
     * Image of a tab item; the screen column stays null.
     */
    public Image(TabItem item, String name){
        this.tabItem = item;
        this.name=name;
    }

    /**
     * Image of a simple screen; the tab item column stays null.
     */
    public Image(Screen item, String name){
        this.screen = item;
        this.name=name;
    }

    /**
     * Only the name is readable; the owner links are not exposed.
     */
    public String getName(){return  this.name;}
}
