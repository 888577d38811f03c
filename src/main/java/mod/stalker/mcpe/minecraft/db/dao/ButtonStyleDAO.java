/*
 * ORMLite DAO for ButtonStyle rows with Integer ids. On top of the inherited create, read, update
 * and delete methods, it adds one lookup by style id.
 */
package mod.stalker.mcpe.minecraft.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

import mod.stalker.mcpe.minecraft.db.tables.options.ButtonStyle;

public class ButtonStyleDAO extends BaseDaoImpl<ButtonStyle, Integer> {

    public ButtonStyleDAO(ConnectionSource connectionSource, Class<ButtonStyle> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }


     /**
      * Returns the first row whose styleID matches id under SQL LIKE, or null when none does. If
      * id holds no % or _, this is a whole-value match, which SQLite compares case-insensitively
      * for ASCII.
      */
     public ButtonStyle getButtonStyle(String id) throws SQLException {
        QueryBuilder<ButtonStyle, Integer> tmpBuilder = queryBuilder();
        tmpBuilder.where().like("styleID", id);
        PreparedQuery<ButtonStyle> preparedQuery = tmpBuilder.prepare();
        return queryForFirst(preparedQuery);
    }
}
