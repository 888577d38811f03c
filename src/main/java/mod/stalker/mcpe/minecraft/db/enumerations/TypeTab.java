package mod.stalker.mcpe.minecraft.db.enumerations;

/***
 * Перечисление возможных типов закладок
 */
public enum TypeTab {
    /**
     * ORMLite stores enum values by name by default, so renaming a constant breaks stored rows.
     */
    LIST,
    CONTACTS,
    SINGLEPAGE,
    RSS,
    AUDIO,
    VIDEO,
    IMAGE,
    MAIL
}
