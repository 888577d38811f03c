/*
 * Owns the SQLite file database.db through ORMLite and hands out one DAO per stored entity. On
 * first open, onCreate makes a table for each of the thirteen entity classes. On any version
 * change, onUpgrade drops those same thirteen tables and calls onCreate again. Each getter builds
 * its DAO on the helper's connection source the first time it is called and returns the cached
 * instance after that. close shuts the helper and clears every cached DAO, so the next getter call
 * builds a fresh one. A table added to onCreate must also be dropped in onUpgrade, or the recreate
 * step fails because the table already exists.
 */
package mod.stalker.mcpe.minecraft.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import mod.stalker.mcpe.minecraft.db.dao.ButtonStyleDAO;
import mod.stalker.mcpe.minecraft.db.dao.GlobalOptionsDAO;
import mod.stalker.mcpe.minecraft.db.dao.ImageDAO;
import mod.stalker.mcpe.minecraft.db.dao.NavigationDAO;
import mod.stalker.mcpe.minecraft.db.dao.NavigationItemDAO;
import mod.stalker.mcpe.minecraft.db.dao.PageContentDAO;
import mod.stalker.mcpe.minecraft.db.dao.ScreenDAO;
import mod.stalker.mcpe.minecraft.db.dao.SoundDAO;
import mod.stalker.mcpe.minecraft.db.dao.TabContentDAO;
import mod.stalker.mcpe.minecraft.db.dao.TabItemDAO;
import mod.stalker.mcpe.minecraft.db.dao.TextDAO;
import mod.stalker.mcpe.minecraft.db.dao.TextOptionsDAO;
import mod.stalker.mcpe.minecraft.db.dao.VideoDAO;
import mod.stalker.mcpe.minecraft.db.tables.elements.NavigationItem;
import mod.stalker.mcpe.minecraft.db.tables.elements.PageContent;
import mod.stalker.mcpe.minecraft.db.tables.elements.TabItem;
import mod.stalker.mcpe.minecraft.db.tables.elements.TabItemContent;
import mod.stalker.mcpe.minecraft.db.tables.items.Image;
import mod.stalker.mcpe.minecraft.db.tables.items.Sound;
import mod.stalker.mcpe.minecraft.db.tables.items.Text;
import mod.stalker.mcpe.minecraft.db.tables.items.Video;
import mod.stalker.mcpe.minecraft.db.tables.options.ButtonStyle;
import mod.stalker.mcpe.minecraft.db.tables.options.GlobalOptions;
import mod.stalker.mcpe.minecraft.db.tables.options.TextOptions;
import mod.stalker.mcpe.minecraft.db.tables.screens.Navigation;
import mod.stalker.mcpe.minecraft.db.tables.screens.Screen;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
	private static final String TAG = DatabaseHelper.class.getSimpleName();
	private static final String DATABASE_NAME = "database.db";
	/**
	 * Raising this number makes Android call onUpgrade on existing installs, and that discards
	 * every stored row.
	 */
	private static final int DATABASE_VERSION = 1;

	public DatabaseHelper(Context context) {
		// A null cursor factory gives SQLite's default cursors.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Runs only when database.db does not exist yet. If any createTable call fails, the error is
	 * logged and rethrown unchecked, so the open aborts and no partly built schema is used.
	 */
	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
		try {
			TableUtils.createTable(connectionSource, Sound.class);
			TableUtils.createTable(connectionSource, Video.class);
			TableUtils.createTable(connectionSource, PageContent.class);
			TableUtils.createTable(connectionSource, Navigation.class);
			TableUtils.createTable(connectionSource, NavigationItem.class);
			TableUtils.createTable(connectionSource, Screen.class);
			TableUtils.createTable(connectionSource, TextOptions.class);
			TableUtils.createTable(connectionSource, GlobalOptions.class);
			TableUtils.createTable(connectionSource, TabItem.class);
			TableUtils.createTable(connectionSource, TabItemContent.class);
			TableUtils.createTable(connectionSource, Image.class);
			TableUtils.createTable(connectionSource, ButtonStyle.class);
			TableUtils.createTable(connectionSource, Text.class);
		} catch (SQLException e) {
			Log.e(TAG, "error creating DB " + DATABASE_NAME);
			// Wrapping the error in a RuntimeException lets it leave a framework callback whose
			// signature allows no checked exceptions.
			throw new RuntimeException(e);
		}

	}

	/**
	 * Does no migration: every table is dropped and then rebuilt by onCreate, so all rows are lost
	 * whatever oldVer and newVer are. The true flag makes dropTable ignore errors, so a table
	 * missing on disk does not stop the remaining drops.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVer,
			int newVer) {
	        try
	        {
	        	
	            TableUtils.dropTable(connectionSource, TabItem.class, true);
	            TableUtils.dropTable(connectionSource, PageContent.class, true);
	            TableUtils.dropTable(connectionSource, Navigation.class, true);
	            TableUtils.dropTable(connectionSource, NavigationItem.class, true);
	            TableUtils.dropTable(connectionSource, Screen.class, true);
	            TableUtils.dropTable(connectionSource, Sound.class, true);
	            TableUtils.dropTable(connectionSource, TabItemContent.class, true);
	            TableUtils.dropTable(connectionSource, TextOptions.class, true);
	            TableUtils.dropTable(connectionSource, Video.class, true);
	            TableUtils.dropTable(connectionSource, GlobalOptions.class, true);
	            TableUtils.dropTable(connectionSource, Image.class, true);
	            TableUtils.dropTable(connectionSource, ButtonStyle.class, true);
				TableUtils.dropTable(connectionSource, Text.class, true);
	            // Reusing onCreate keeps the rebuilt schema identical to a fresh install.
	            onCreate(db, connectionSource);
	            
	            
	        } catch (SQLException e)
	        {
	            Log.e(TAG, "error upgrading db "+DATABASE_NAME+"from ver "+oldVer);
	            throw new RuntimeException(e);
	        }
	}


	/**
	 * Cached DAOs, one per entity. Each stays null until its getter first runs, and close resets
	 * it to null.
	 */
	private ButtonStyleDAO buttonStyleDAO;
	private TabItemDAO tabDao = null;
	private PageContentDAO contentDao = null;
	private GlobalOptionsDAO globalOptionsDao = null;
	private NavigationDAO navigationDao = null;
	private NavigationItemDAO navigationItemDao = null;
	private ScreenDAO screenDao = null;
	private SoundDAO soundDao = null;
	private TabContentDAO tabContentDao = null;
	private TextOptionsDAO textOptionsDao = null;
	private VideoDAO videoDao = null;
	private ImageDAO imageDao = null;
	private TextDAO textDAO = null;

	 /**
	  * The same lazy pattern is used by every getter below: build the DAO on the current
	  * connection source on the first call, then return the cached instance. If BaseDaoImpl
	  * construction throws SQLException, the exception goes to the caller.
	  */
	 public ButtonStyleDAO getButtonStyleDao() throws SQLException
	{
		if(buttonStyleDAO == null)
		{
			buttonStyleDAO = new ButtonStyleDAO(this.getConnectionSource(), ButtonStyle.class);
		}
		return buttonStyleDAO;
	}

    public TabItemDAO getTabItemDao() throws SQLException
	{
		if (tabDao == null) {
			tabDao = new TabItemDAO(getConnectionSource(), TabItem.class);
		}
		return tabDao;
	}

	public PageContentDAO getPageContentDao() throws SQLException
	{
		if (contentDao == null) {
			contentDao = new PageContentDAO(getConnectionSource(), PageContent.class);
		}
		return contentDao;
	}
	public GlobalOptionsDAO getGlobalOptionsDao() throws SQLException
	{
		if (globalOptionsDao == null) {
			globalOptionsDao = new GlobalOptionsDAO(getConnectionSource(), GlobalOptions.class);
		}
		return globalOptionsDao;
	}
	public NavigationDAO getNavigationDao() throws SQLException
	{
		if (navigationDao == null) {
			navigationDao = new NavigationDAO(getConnectionSource(), Navigation.class);
		}
		return navigationDao;
	}
	public NavigationItemDAO getNavigationItemDao() throws SQLException
	{
		if (navigationItemDao == null) {
			navigationItemDao = new NavigationItemDAO(getConnectionSource(), NavigationItem.class);
		}
		return navigationItemDao;
	}
	public ScreenDAO getScreenDao() throws SQLException
	{
		if (screenDao == null) {
			screenDao = new ScreenDAO(getConnectionSource(), Screen.class);
		}
		return screenDao;
	}
	public SoundDAO getSoundDao() throws SQLException
	{
		if (soundDao == null) {
			soundDao = new SoundDAO(getConnectionSource(), Sound.class);
		}
		return soundDao;
	}
	/**
	 * The getter name differs from the DAO's entity: this DAO serves TabItemContent rows.
	 */
	public TabContentDAO getTabContentsDao() throws SQLException
	{
		if (tabContentDao == null) {
			tabContentDao = new TabContentDAO(getConnectionSource(), TabItemContent.class);
		}
		return tabContentDao;
	}
	public TextOptionsDAO getTextOptionsDao() throws SQLException
	{
		if (textOptionsDao == null) {
			textOptionsDao = new TextOptionsDAO(getConnectionSource(),
					TextOptions.class);
		}
		return textOptionsDao;
	}
	public VideoDAO getVideoDao() throws SQLException
	{
		if (videoDao == null) {
			videoDao = new VideoDAO(getConnectionSource(), Video.class);
		}
		return videoDao;
	}
	public ImageDAO getImageDao() throws SQLException
	{
		if (imageDao == null) {
			imageDao = new ImageDAO(getConnectionSource(), Image.class);
		}
		return imageDao;
	}

	public TextDAO getTextDAO()throws SQLException
	{
		if(textDAO==null)
		{
			textDAO = new TextDAO(getConnectionSource(), Text.class);
		}
		return textDAO;
	}
	
	/**
	 * super.close runs first, then every cached DAO is cleared, because each one was built on the
	 * connection source of this open. After close, a getter builds a new DAO instead of returning
	 * one bound to the closed source.
	 */
	@Override
	public void close()
	{
		super.close();
		tabDao = null;
		tabContentDao = null;
		contentDao = null;
		globalOptionsDao = null;
		navigationDao = null;
		navigationItemDao = null;
		screenDao = null;
		soundDao = null;
		textOptionsDao = null;
		videoDao = null;
		imageDao = null;
		buttonStyleDAO = null;
		textDAO = null;

	}

}
