/*
 * Screen element belonging to a TabItem rather than a Screen. It is linked through the foreign
 * "tab" column, the same name as NAME_FIELD_ID_TAB. All other fields come from Content.
 */
package mod.stalker.mcpe.minecraft.db.tables.elements;

import com.j256.ormlite.field.DatabaseField;

/***
 * Класс для элементов экрана для элементов закладок
 * @see TabItem
 */
public class TabItemContent extends Content {
    public static final String NAME_FIELD_ID_TAB = "tab";

    /***
     * id закладки
     */
    @DatabaseField(columnName = "tab", foreign = true)
    private TabItem tabItem;

    /**
     * ORMLite needs a no-argument constructor to create instances when it reads rows.
     */
    public TabItemContent() {

    }
    public TabItemContent(TabItem item,String type, String value,String font, String color, int size,String style){
        super(type,value,font,color,size,style);
        this.tabItem = item;
    }
}
