/*
 * ORMLite DAO for TabItem rows. It finds tabs by their string identifier, by the screen that holds
 * them, or by a parent tab through the tab_item column. The list lookups return empty lists when
 * nothing matches. The single lookup returns null.
 */
package mod.stalker.mcpe.minecraft.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

import mod.stalker.mcpe.minecraft.db.tables.elements.TabItem;

public class TabItemDAO extends BaseDaoImpl<TabItem, Integer> {

    public TabItemDAO(ConnectionSource connectionSource, Class<TabItem> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public List<TabItem> getAllTabItems() throws SQLException {
        return queryForAll();
    }

    /**
     * Returns the first TabItem whose idTabItem matches id under LIKE, or null when there is none.
     */
    public TabItem getTab(String id) throws SQLException {

        QueryBuilder<TabItem, Integer> tmpBuilder = queryBuilder();
        tmpBuilder.where().like("idTabItem", id);
        PreparedQuery<TabItem> preparedQuery = tmpBuilder.prepare();
        return queryForFirst(preparedQuery);
    }

    /**
     * Returns all tabs whose screen column matches screenID, with the int compared as text.
     */
    public List<TabItem> getTabsFromScreen(int screenID) throws SQLException {

        QueryBuilder<TabItem, Integer> tmpBuilder = queryBuilder();
        tmpBuilder.where().like("screen", screenID);
        PreparedQuery<TabItem> preparedQuery = tmpBuilder.prepare();
        return query(preparedQuery);
    }

    /**
     * Returns the TabItem rows whose tab_item column matches tabID, that is, the rows linked under
     * another tab, or an empty list.
     */
    public List<TabItem> getItemsFromTab(int tabID) throws SQLException {

        QueryBuilder<TabItem, Integer> tmpBuilder = queryBuilder();
        tmpBuilder.where().like("tab_item", tabID);
        PreparedQuery<TabItem> preparedQuery = tmpBuilder.prepare();
        return query(preparedQuery);
    }

}
