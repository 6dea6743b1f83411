package unnamed;

import com.dorvaria.yitu.MainActivity;

/**
 * Injects MainActivity's members; the activity component implements it.
 */
public interface MainComponent {
    void injectMainActivity(MainActivity activity);
}
