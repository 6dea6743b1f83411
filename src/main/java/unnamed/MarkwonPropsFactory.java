package unnamed;

import io.noties.markwon.core.CoreProps;

public class MarkwonPropsFactory implements SpanCreator {
    @Override
    public Object create(SpanConfig config, SpanProps props) {
        // The value read through CoreProps.d must be an Integer, or the cast throws.
        return new LevelSpan(config.getTheme(), (Integer) CoreProps.d.d(props));
    }
}
