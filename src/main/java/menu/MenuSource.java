package menu;

/**
 * The menu that a navigation event comes from.
 */
public interface MenuSource {
}
