// Stand-in for the host application's API: plain Swing, only the members the plug-in calls.
package org.esa.snap.core.datamodel;

public class Product {

    private final int sceneRasterWidth;
    private final int sceneRasterHeight;
    private final ProductNodeGroup<RasterDataNode> bands = new ProductNodeGroup<>();
    private final ProductNodeGroup<VectorDataNode> vectorDataGroup = new ProductNodeGroup<>();
    private GeoCoding sceneGeoCoding;

    public Product(int sceneRasterWidth, int sceneRasterHeight) {
        this.sceneRasterWidth = sceneRasterWidth;
        this.sceneRasterHeight = sceneRasterHeight;
    }

    public int getSceneRasterWidth() {
        return sceneRasterWidth;
    }

    public int getSceneRasterHeight() {
        return sceneRasterHeight;
    }

    public void addBand(RasterDataNode band) {
        bands.add(band);
    }

    public RasterDataNode getBandAt(int index) {
        return bands.get(index);
    }

    /**
     * Only the bands are searched here; the library's Product also looks among tie-point grids and
     * masks.
     */
    public RasterDataNode getRasterDataNode(String name) {
        return bands.get(name);
    }

    public ProductNodeGroup<VectorDataNode> getVectorDataGroup() {
        return vectorDataGroup;
    }

    public GeoCoding getSceneGeoCoding() {
        return sceneGeoCoding;
    }

    public void setSceneGeoCoding(GeoCoding sceneGeoCoding) {
        this.sceneGeoCoding = sceneGeoCoding;
    }
}
