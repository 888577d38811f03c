/*
 * ORMLite DAO for NavigationItem rows with Integer ids. It adds only a whole-table read to the
 * inherited methods.
 */
package mod.stalker.mcpe.minecraft.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

import mod.stalker.mcpe.minecraft.db.tables.elements.NavigationItem;

public class NavigationItemDAO extends BaseDaoImpl<NavigationItem, Integer> {

	public NavigationItemDAO(ConnectionSource connectionSource, Class<NavigationItem> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	/**
	 * Returns every NavigationItem row, or an empty list when the table has none.
	 */
	public List<NavigationItem> getAllNavigationItems() throws SQLException {
		return queryForAll();
	}
	
}
