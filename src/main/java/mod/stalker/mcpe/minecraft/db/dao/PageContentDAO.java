/*
 * ORMLite DAO for PageContent rows. It reads either the whole table or the rows linked to one
 * screen by its integer id.
 */
package mod.stalker.mcpe.minecraft.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

import mod.stalker.mcpe.minecraft.db.tables.elements.PageContent;

public class PageContentDAO extends BaseDaoImpl<PageContent, Integer> {

	public PageContentDAO(ConnectionSource connectionSource, Class<PageContent> dataClass)
			throws SQLException{
		super(connectionSource, dataClass);
	}

	public List<PageContent> getAllPageContents() throws SQLException {
		return queryForAll();
	}

	/**
	 * Filters on the screen column with LIKE, so the int id is compared as text. Returns every
	 * content row for that screen, or an empty list.
	 */
	public List<PageContent> getPageContents(int id) throws SQLException {

		QueryBuilder<PageContent, Integer> tmpBuilder = queryBuilder();
		tmpBuilder.where().like("screen", id);
		PreparedQuery<PageContent> preparedQuery = tmpBuilder.prepare();
		return query(preparedQuery);
	}
}
