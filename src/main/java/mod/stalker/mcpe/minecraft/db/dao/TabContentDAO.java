/*
 * ORMLite DAO for TabItemContent rows. It reads all of them, or only the rows linked to one tab
 * through the tab column.
 */
package mod.stalker.mcpe.minecraft.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

import mod.stalker.mcpe.minecraft.db.tables.elements.TabItemContent;

public class TabContentDAO extends BaseDaoImpl<TabItemContent, Integer> {

	public TabContentDAO(ConnectionSource connectionSource, Class<TabItemContent> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	public List<TabItemContent> getAllTabContents() throws SQLException {

		return queryForAll();
	}

	/**
	 * Filters tab with LIKE against tabID converted to text. Returns every content row of that
	 * tab, or an empty list.
	 */
	public List<TabItemContent> getTabItemContents(int tabID) throws SQLException {

		QueryBuilder<TabItemContent, Integer> tmpBuilder = queryBuilder();
		tmpBuilder.where().like("tab", tabID);
		PreparedQuery<TabItemContent> preparedQuery = tmpBuilder.prepare();
		return query(preparedQuery);
	}

}
