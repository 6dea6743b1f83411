package unnamed;

import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;
import io.noties.markwon.core.CoreProps;
import io.noties.markwon.core.spans.HeadingSpan;

public class MarkwonPropsFactory implements SpanFactory {
    @Override
    public Object getSpans(MarkwonConfiguration config, RenderProps props) {
        // The value read through CoreProps.HEADING_LEVEL must be an Integer, or the cast throws.
        return new HeadingSpan(config.theme(), (Integer) CoreProps.HEADING_LEVEL.require(props));
    }
}
