package converter.ui;

/**
 * The activity that hosts the unit-group navigation.
 */
public interface HostActivity {
}
