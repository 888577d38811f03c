/*
 * ORMLite DAO for Text rows, where one textID can have several rows. It fetches either the row
 * flagged as default or the row stored for a given language.
 */
package mod.stalker.mcpe.minecraft.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

import mod.stalker.mcpe.minecraft.db.tables.items.Text;

public class TextDAO extends BaseDaoImpl<Text, Integer> {

	public TextDAO(ConnectionSource connectionSource, Class<Text> dataClass)
			throws SQLException {
		super(connectionSource, dataClass);
	}


	/**
	 * Both conditions must hold: textID matches and the default column matches true under LIKE.
	 * Returns null when textID has no default row, so a caller needs its own fallback.
	 */
	public Text getDefaultText(String textID)throws SQLException
	{
		QueryBuilder<Text, Integer> tmpBuilder = queryBuilder();
		tmpBuilder.where().like("textID", textID).and().like("default", true);
		PreparedQuery<Text> preparedQuery = tmpBuilder.prepare();
		return queryForFirst(preparedQuery);
	}

	/**
	 * Returns the row for textID in exactly the stored language value, or null if that language
	 * has none. A caller can fall back to getDefaultText.
	 */
	public Text getTextByLanguage(String textID, String language) throws SQLException
	{
		QueryBuilder<Text, Integer> tmpBuilder = queryBuilder();
		tmpBuilder.where().like("textID", textID).and().like("language", language);
		PreparedQuery<Text> preparedQuery = tmpBuilder.prepare();
		return queryForFirst(preparedQuery);
	}
}
