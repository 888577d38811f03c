/*
 * ORMLite DAO for GlobalOptions rows with Integer ids. It adds only a wrapper that reads the whole
 * table.
 */
package mod.stalker.mcpe.minecraft.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

import mod.stalker.mcpe.minecraft.db.tables.options.GlobalOptions;

public class GlobalOptionsDAO extends BaseDaoImpl<GlobalOptions, Integer>{

	public GlobalOptionsDAO(ConnectionSource connectionSource,
			Class<GlobalOptions> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	/**
	 * Returns every stored row, or an empty list when the table is empty.
	 */
	public List<GlobalOptions> getAllGlobalOptions() throws SQLException {
		return queryForAll();
	}

	
}
