/*
 * ORMLite DAO for Video rows. It reads them all, or finds one by its string identifier in the
 * idVideo column.
 */
package mod.stalker.mcpe.minecraft.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

import mod.stalker.mcpe.minecraft.db.tables.items.Video;

public class VideoDAO extends BaseDaoImpl<Video, Integer> {
	
	
	public VideoDAO(ConnectionSource connectionSource, Class<Video> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	public List<Video> getAllVideos() throws SQLException {
		return queryForAll();
	}
	/**
	 * Returns the first Video whose idVideo matches under LIKE, or null when none does.
	 */
	public Video getVideo(String idVideo) throws SQLException {
		QueryBuilder<Video, Integer> tmpBuilder = queryBuilder();
		tmpBuilder.where().like("idVideo", idVideo);
		PreparedQuery<Video> preparedQuery = tmpBuilder.prepare();
		return queryForFirst(preparedQuery);
	}

}
