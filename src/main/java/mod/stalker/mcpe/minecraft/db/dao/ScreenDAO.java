/*
 * ORMLite DAO for Screen rows. It reads them all, or finds one by its string identifier in the
 * idScreen column.
 */
package mod.stalker.mcpe.minecraft.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

import mod.stalker.mcpe.minecraft.db.tables.screens.Screen;

public class ScreenDAO extends BaseDaoImpl<Screen, Integer> {


	public ScreenDAO(ConnectionSource connectionSource, Class<Screen> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	public List<Screen> getAllScreens() throws SQLException {

		return queryForAll();
	}
	
	/**
	 * Returns the first Screen whose idScreen matches screenID under LIKE, or null when no row
	 * matches. If more than one row matches, which one comes first depends on the query's
	 * unspecified order.
	 */
	public Screen getScreen(String screenID) throws SQLException {

		QueryBuilder<Screen, Integer> tmpBuilder = queryBuilder();
		tmpBuilder.where().like("idScreen", screenID);
		PreparedQuery<Screen> preparedQuery = tmpBuilder.prepare();
		return queryForFirst(preparedQuery);
	}
}
