/*
 * ORMLite DAO for TextOptions rows. It reads the whole table, or finds one row by its integer id.
 */
package mod.stalker.mcpe.minecraft.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

import mod.stalker.mcpe.minecraft.db.tables.options.TextOptions;

public class TextOptionsDAO extends BaseDaoImpl<TextOptions, Integer> {

	public TextOptionsDAO(ConnectionSource connectionSource, Class<TextOptions> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}


	public List<TextOptions> getAllTextOptions() throws SQLException {
		return queryForAll();
	}
	
	/**
	 * Looks up by the id column through a LIKE query rather than the inherited queryForId. Returns
	 * the first matching row, or null when that id is absent.
	 */
	public TextOptions getTextOptions(int optionsID) throws SQLException {
		QueryBuilder<TextOptions, Integer> tmpBuilder = queryBuilder();
		tmpBuilder.where().like("id", optionsID);
		PreparedQuery<TextOptions> preparedQuery = tmpBuilder.prepare();
		return queryForFirst(preparedQuery);
	}

}
