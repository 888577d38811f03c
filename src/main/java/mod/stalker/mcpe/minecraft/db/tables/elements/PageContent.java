/*
 * Element of a simple screen that is tied to its Screen through the foreign "screen" column, so a
 * screen's elements can be selected by that column.
 */
package mod.stalker.mcpe.minecraft.db.tables.elements;

import com.j256.ormlite.field.DatabaseField;

import mod.stalker.mcpe.minecraft.db.tables.screens.Screen;

/***
 * Класс для элементов простого экрана
 */
public class PageContent extends Content {
    public static final String NAME_FIELD_ID = "screen";

    /***
     * Код экрана
     */
    @DatabaseField(columnName = NAME_FIELD_ID, foreign = true)
    private Screen screen;

    public  PageContent(){}

    public PageContent(Screen screen,String type, String value,String font, String color, int size,String style){
        super(type,value,font,color,size,style);
        this.screen =screen;
    }
}
