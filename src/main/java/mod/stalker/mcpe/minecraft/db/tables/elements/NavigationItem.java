/*
 * Maps one entry of a Navigation menu, linking it to a target screen id and to a TextOptions
 * title. It also stores optional image, colour and position strings. The title is stored as a
 * foreign reference and is fetched again by id each time it is read.
 */
package mod.stalker.mcpe.minecraft.db.tables.elements;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.sql.SQLException;

import mod.stalker.mcpe.minecraft.db.factory.HelperFactory;
import mod.stalker.mcpe.minecraft.db.tables.options.TextOptions;
import mod.stalker.mcpe.minecraft.db.tables.screens.Navigation;

public class NavigationItem {
    public static final String NAME_FIELD_SCREEN = "screen";
    public static final String NAME_FIELD_TITLE = "title";
    public static final String NAME_FIELD_ID = "navigation";

    /***
     * id
     */
    @DatabaseField(generatedId = true)
    private int Id;

    /**
     * The literal "navigation" is the same column that NAME_FIELD_ID names.
     */
    @DatabaseField(columnName = "navigation", foreign = true)
    private Navigation navigation;

    /***
     * id экрана
     */
    @DatabaseField(columnName = NAME_FIELD_SCREEN, dataType = DataType.STRING)
    private String screen;


    /***
     * заголовок
     */
    @DatabaseField(columnName = NAME_FIELD_TITLE, foreign = true)
    private TextOptions title;

    /***
     * изображение
     */
    @DatabaseField(columnName = "image", dataType = DataType.STRING)
    private String image;
    /***
     * цвет
     */
    @DatabaseField(columnName = "color", dataType = DataType.STRING)
    private String color;
    /***
     * Позиция в списке
     */
    @DatabaseField(columnName = "position", dataType = DataType.STRING)
    private String position;

    /**
     * ORMLite needs a no-argument constructor to create instances when it reads rows.
     */
    public NavigationItem(){
    }
    /**
     * The id argument becomes the target screen string, not this row's generated Id.
     */
    public NavigationItem(Navigation navigation, String id){
        this.screen=id;
        this.navigation=navigation;
    }

    public void setTitle(TextOptions id){
        this.title=id;
    }
    public TextOptions getTitle() throws SQLException {
        // A foreign field loaded by ORMLite carries only the referenced id unless it is refreshed.
        // This re-queries the full TextOptions through its DAO on every call.
        return HelperFactory.getHelper().getTextOptionsDao().getTextOptions(title.getID());
    }
    public String getScreen(){
        return screen;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getPosition() {
        return position;
    }

    /**
     * Position is kept as free-form text, so ordering by it compares strings.
     */
    public void setPosition(String position) {
        this.position = position;
    }
}
