/*
 * ORMLite DAO for Sound rows. It reads the whole table, or finds one sound by its string
 * identifier in the idSound column.
 */
package mod.stalker.mcpe.minecraft.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

import mod.stalker.mcpe.minecraft.db.tables.items.Sound;

public class SoundDAO extends BaseDaoImpl<Sound, Integer> {

    public SoundDAO(ConnectionSource connectionSource, Class<Sound> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public List<Sound> getAllSounds() throws SQLException {

        return queryForAll();
    }

    /**
     * Returns the first row whose idSound matches soundID with LIKE, or null if none matches. A %
     * or _ inside soundID acts as a wildcard.
     */
    public Sound getSound(String soundID) throws SQLException {

        QueryBuilder<Sound, Integer> tmpBuilder = queryBuilder();
        tmpBuilder.where().like("idSound", soundID);
        PreparedQuery<Sound> preparedQuery = tmpBuilder.prepare();
        return queryForFirst(preparedQuery);
    }

}
