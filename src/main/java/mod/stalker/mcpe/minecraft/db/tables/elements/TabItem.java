/*
 * Maps a tab item that hangs either off a Screen, through SimpleTable, or off a parent TabItem, so
 * items can form a tree. It stores a name key, a string id, a value, an icon, a style, a
 * background type/value pair, and optional TextOptions title and description. getName resolves the
 * name key with the same language, then default, then raw-key fallback as Content. getTitle and
 * getDescription re-read their references by id. getItems queries the children of this item each
 * time it is called.
 */
package mod.stalker.mcpe.minecraft.db.tables.elements;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.sql.SQLException;
import java.util.List;
import java.util.Locale;

import mod.stalker.mcpe.minecraft.db.factory.HelperFactory;
import mod.stalker.mcpe.minecraft.db.tables.items.Text;
import mod.stalker.mcpe.minecraft.db.tables.options.TextOptions;
import mod.stalker.mcpe.minecraft.db.tables.screens.Screen;
import mod.stalker.mcpe.minecraft.db.tables.simples.SimpleTable;

/***
 * Класс элемента закладки
 */
public class TabItem extends SimpleTable {
    /***
     * Родительский элемент
     */
    @DatabaseField(columnName = NAME_FIELD_TAB_ITEM, foreign = true)
    private TabItem tabItem;

    /***
     * Родительский элемент
     */
    public static final  String NAME_FIELD_TAB_ITEM = "tab_item";
    /***
     * Заголовок
     */
    public static final  String NAME_FIELD_TITLE = "title";
    /***
     * Значение текс
     */
    public static final  String NAME_FIELD_VALUE = "value";
    /***
     * Наименование
     */
    public static final  String NAME_FIELD_NAME = "name";
    /***
     * Идентификатор элемента
     */
    public static final  String NAME_FIELD_TITLE_ID = "idTabItem";
    /***
     * Вид значения фона
     */
    public static final  String NAME_FIELD_BACKGROUND_TYPE = "background_type";
    /***
     * Значение фона
     */
    public static final  String NAME_FIELD_BACKGROUND_VALUE = "background_value";
    /***
     * Описание
     */
    public static final  String NAME_FIELD_DESCRIPTION = "description";
    /***
     * Элемент иконки
     */
    public static final  String NAME_FIELD_ICON = "icon";

    /***
     * Элемент стиля
     */
    @DatabaseField(columnName = "style", dataType = DataType.STRING)
    private String style;

    /***
     * Наименование
     */
    @DatabaseField(columnName = NAME_FIELD_NAME, dataType = DataType.STRING)
    private String name;
    /***
     * Идентификатор элемента
     */
    @DatabaseField(columnName = NAME_FIELD_TITLE_ID, dataType = DataType.STRING)
    private String idTabItem;
    /***
     * Значение текст
     */
    @DatabaseField(columnName = NAME_FIELD_VALUE, dataType = DataType.STRING)
    private String value;
    /***
     * Вид значения фона
     */
    @DatabaseField(columnName = NAME_FIELD_BACKGROUND_TYPE, dataType = DataType.STRING)
    private String typeBg;
    /***
     * Значение фона
     */
    @DatabaseField(columnName = NAME_FIELD_BACKGROUND_VALUE, dataType = DataType.STRING)
    private String valueBg;
    /***
     * элемент иконки
     */
    @DatabaseField(columnName = NAME_FIELD_ICON, dataType = DataType.STRING)
    private String icon;
    /***
     * Элемент заголовка
     */
    @DatabaseField(columnName = NAME_FIELD_TITLE, foreign = true)
    private TextOptions title;

    /***
     * Элемент описания
     */
    @DatabaseField(columnName = NAME_FIELD_DESCRIPTION, foreign = true)
    private TextOptions description;

    /**
     * ORMLite needs a no-argument constructor to create instances when it reads rows.
     */
    public  TabItem(){}

    /**
     * Top-level item: the screen and type go to SimpleTable, and the parent link stays null.
     */
    public TabItem(Screen screen,String id, String type, String name, String value,String icon,String style){
        super(screen, type);
        this.name=name;
        this.idTabItem=id;
        this.value=value;
        this.icon=icon;
        this.style=style;
    }

    /**
     * Child item: the screen passed to SimpleTable is null, so the item is linked only through its
     * parent tabItem.
     */
    public TabItem(TabItem item,String id, String type, String name, String value,String icon,String style){
        super(null, type);
        this.name=name;
        this.idTabItem=id;
        this.value=value;
        this.icon=icon;
        this.style=style;
        this.tabItem=item;
    }

    /***
     * Установить значение элемента
     * @param value значение элемента
     */
    public void setValue(String value){
        this.value = value;
    }

    /***
     * Получить значение элемента
     * @return значение элемента
     */
    public String getValue(){
        return this.value;
    }

    /***
     * Получить наименование элемента
     * @return наименование элемента
     */
    public Text getName() {
        // This always returns a non-null Text. The order is the row for the device language, then
        // the default row, then the raw name wrapped. Any SQLException is printed and treated as
        // not found.
        Text name = null;
        try {
            name = HelperFactory.getHelper().getTextDAO().getTextByLanguage(this.name, Locale.getDefault().getLanguage());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if(name==null){
            try {
                name = HelperFactory.getHelper().getTextDAO().getDefaultText(this.name);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            // When both lookups fail, the stored key itself becomes the displayed text.
            name=name==null?new Text("",false,"",this.name):name;
        }
        return name;

    }
    /***
     * Установить наименование элемента
     * @param name наименование элемента
     */
    public void setName(String name) {
        this.name = name;
    }

    /***
     * Получить идентификатор
     * @return идентификатор
     */
    public String getIdTabItem() {
        return idTabItem;
    }

    public String getIcon(){
        return this.icon;
    }

    public TextOptions getTitle() throws SQLException {

        // Returns null when no title is set. Otherwise it loads the full TextOptions by the
        // reference's id, because the foreign field alone holds only the id.
        return title==null?null:HelperFactory.getHelper().getTextOptionsDao().getTextOptions(title.getID());
    }

    public void setTitle(TextOptions id){
        this.title=id;
    }

    public TextOptions getDescription() throws SQLException {
        // Same pattern as getTitle: null when unset, otherwise a fresh DAO lookup by id.
        return description==null?null:HelperFactory.getHelper().getTextOptionsDao().getTextOptions(description.getID());
    }

    public void setDescription(TextOptions id){
        this.description=id;
    }

    public String getTypeBg() {
        return typeBg;
    }

    /**
     * This is the only place the background fields are written, so type and value are always set
     * together.
     */
    public void setBg(String type, String value){
        this.typeBg=type;
        this.valueBg=value;
    }

    public String getValueBg() {
        return valueBg;
    }
    public String getStyle() {
        return style;
    }

    public List<TabItem> getItems() throws SQLException {
        // Children are fetched through the TabItem DAO by this item's getId() on every call.
        // Nothing is cached, so each call runs a query.
        return HelperFactory.getHelper().getTabItemDao().getItemsFromTab(getId());
    }

}
