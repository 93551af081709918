/*
 * Describes the geotag layer type, whose configuration holds a single "product" property of type
 * Product. The static createLayer looks up the registered instance of this type, fills that
 * property and builds the GeoTagLayer. The instance createLayer does the same for a configuration
 * that has already been filled.
 */
package array.rstb.geotags.rcp.layersrc;

import com.bc.ceres.binding.Property;
import com.bc.ceres.binding.PropertyContainer;
import com.bc.ceres.binding.PropertyDescriptor;
import com.bc.ceres.binding.PropertySet;
import com.bc.ceres.binding.accessors.DefaultPropertyAccessor;
import com.bc.ceres.glayer.Layer;
import com.bc.ceres.glayer.LayerContext;
import com.bc.ceres.glayer.LayerType;
import com.bc.ceres.glayer.LayerTypeRegistry;

import org.esa.snap.core.datamodel.Product;

/**
 * Layer type for the geotag layer
 */
public class GeoTagLayerType extends LayerType {

    private static final String TYPE_NAME = "GeoTagLayerType";
    /**
     * Extra name under which the layer type registry also resolves this type.
     */
    private static final String[] ALIASES = {
            "array.rstb.dat.layersrc.GeoTagLayerType"
    };

    public static GeoTagLayer createLayer(final Product product) {
        final LayerType type = LayerTypeRegistry.getLayerType(GeoTagLayerType.class);
        // Passing a null context works here because createLayerConfig does not read its context.
        final PropertySet template = type.createLayerConfig(null);
        template.setValue("product", product);

        return new GeoTagLayer(type, template);
    }

    public String getName() {
        return TYPE_NAME;
    }

    public String[] getAliases() {
        return ALIASES;
    }

    /**
     * Accepts every layer context.
     */
    public boolean isValidFor(final LayerContext ctx) {
        return true;
    }

    public Layer createLayer(final LayerContext ctx, final PropertySet configuration) {
        return new GeoTagLayer(this, configuration);
    }

    @Override
    public PropertySet createLayerConfig(final LayerContext ctx) {
        final PropertyContainer propertyContainer = new PropertyContainer();
        propertyContainer.addProperty(new Property(new PropertyDescriptor("product", Product.class), new DefaultPropertyAccessor()));
        return propertyContainer;
    }

}
