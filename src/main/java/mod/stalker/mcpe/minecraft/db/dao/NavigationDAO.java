/*
 * ORMLite DAO for Navigation rows with Integer ids. It adds only a whole-table read to the
 * inherited methods.
 */
package mod.stalker.mcpe.minecraft.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

import mod.stalker.mcpe.minecraft.db.tables.screens.Navigation;

public class NavigationDAO extends BaseDaoImpl<Navigation, Integer> {

	
	public NavigationDAO(ConnectionSource connectionSource, Class<Navigation> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	/**
	 * Returns all Navigation rows, or an empty list when the table is empty.
	 */
	public List<Navigation> getAllNavigations() throws SQLException {
		return queryForAll();
	}
	
}
