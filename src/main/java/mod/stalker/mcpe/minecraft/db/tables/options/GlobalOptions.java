/*
 * ORMLite row for global settings: a splash string plus a foreign reference to a TextOptions row
 * used for player text.
 */
package mod.stalker.mcpe.minecraft.db.tables.options;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.sql.SQLException;

import mod.stalker.mcpe.minecraft.db.factory.HelperFactory;

public class GlobalOptions {

    public static final String NAME_FIELD_PLAYER_TEXT = "player_text";
    public static final String NAME_FIELD_SPLASH = "splash";


    @DatabaseField(generatedId = true)
    private int Id;
    @DatabaseField(columnName = NAME_FIELD_PLAYER_TEXT, foreign = true )
    private TextOptions playerText;
    @DatabaseField(columnName = NAME_FIELD_SPLASH, dataType = DataType.STRING)
    private String splash;

    public GlobalOptions() {
    }

    public GlobalOptions(String splash) {
        this.splash = splash;
    }

    public String getSplash() {
        return splash;
    }

    /**
     * ORMLite normally loads a foreign field with only its id, so the full TextOptions row is
     * fetched again by that id. playerText must be set before this call, and SQL errors propagate
     * to the caller.
     */
    public TextOptions getPlayerText() throws SQLException {
        return HelperFactory.getHelper().getTextOptionsDao().getTextOptions(playerText.getID());
    }

    public void setPlayer_text(TextOptions player_text) {
        this.playerText = player_text;
    }
}
