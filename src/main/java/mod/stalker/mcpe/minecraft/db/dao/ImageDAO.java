/*
 * ORMLite DAO for Image rows. It fetches images either all at once or filtered by the integer id
 * of the tab or screen they are linked to.
 */
package mod.stalker.mcpe.minecraft.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

import mod.stalker.mcpe.minecraft.db.tables.items.Image;

public class ImageDAO extends BaseDaoImpl<Image, Integer> {

	public ImageDAO(ConnectionSource connectionSource, Class<Image> dataClass)
			throws SQLException {
		super(connectionSource, dataClass);
	}

	public List<Image> getAllImages() throws SQLException {
		return queryForAll();
	}
	/**
	 * Matches id against the TabItem column with LIKE, which compares the values as text. Returns
	 * all matching rows, or an empty list when none match.
	 */
	public List<Image> getImagesFromTab(int id) throws SQLException {

		QueryBuilder<Image, Integer> tmpBuilder = queryBuilder();
		tmpBuilder.where().like("TabItem", id);
		PreparedQuery<Image> preparedQuery = tmpBuilder.prepare();
		return query(preparedQuery);
	}
	/**
	 * Applies the same LIKE filter to the Screen column. Returns every image linked to screen id,
	 * or an empty list.
	 */
	public List<Image> getImagesFromScreen(int id) throws SQLException {

		QueryBuilder<Image, Integer> tmpBuilder = queryBuilder();
		tmpBuilder.where().like("Screen", id);
		PreparedQuery<Image> preparedQuery = tmpBuilder.prepare();
		return query(preparedQuery);
	}

}
