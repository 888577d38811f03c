/*
 * ORMLite row that links a Screen through a foreign column to a type string, keyed by a generated
 * integer id. The linked screen is set only through the constructor and has no getter.
 */
package mod.stalker.mcpe.minecraft.db.tables.simples;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import mod.stalker.mcpe.minecraft.db.tables.screens.Screen;

public class SimpleTable {

    /**
     * Column that stores the id of the linked Screen row, since ORMLite writes only the foreign
     * object's id for a foreign field.
     */
    public static final String NAME_FIELD_ID = "screen";
    public static final String NAME_FIELD_TYPE = "type";
    @DatabaseField(generatedId = true)
    private int Id;
    @DatabaseField(columnName = NAME_FIELD_ID, foreign = true)
    private Screen screen;
    @DatabaseField(columnName = NAME_FIELD_TYPE, dataType = DataType.STRING)
    private String type;

    public SimpleTable()
    {
    }

    public SimpleTable(Screen screen, String type) {
        this.screen = screen;
        this.type = type;
    }

    public int getId() {
        return Id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
