/*
 * Hosts an InteractiveKLineView and stacks fifteen index layers on its renderer, each built from
 * painters, a LayerOptions and a ChartDecorator holding an InfoOverlay. selectLayer is the single
 * switch point: it hides every layer, shows the one matching an integer code, stores that code in
 * selectedLayer and the layer's rectangle in hitBounds, then notifies the outer handler and
 * redraws. Touch moves reported by the chart view reach hitTestLayers, which advances to the next
 * layer of a fixed ring when the touch falls inside hitBounds. The ring is longer when isVip is
 * true and includes the volume index layer only while volIndexNeeded is set. updateLayerVisibility
 * re-registers the core layers and then restores the stored selection or picks a default.
 */
package com.obrerix.ikvstockchart;

import com.lanlaren.app.R;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.BasePainter;
import unnamed.ChartTheme;
import unnamed.BollLayer;
import unnamed.BollPainter;
import unnamed.BiasLayer;
import unnamed.ChartDecorator;
import unnamed.CciLayer;
import unnamed.CciPainter;
import unnamed.CrosshairView;
import unnamed.Dimens;
import unnamed.DmaLayer;
import unnamed.DmaPainter;
import unnamed.EmaLayer;
import unnamed.InfoOverlay;
import unnamed.KdjExtraPainter;
import unnamed.KdjLayer;
import unnamed.KLineHandler;
import unnamed.LayerOptions;
import unnamed.MaLayer;
import unnamed.MaPainter;
import unnamed.MacdLayer;
import unnamed.MacdPainter;
import unnamed.MarkerView;
import unnamed.NumberStringUtils;
import unnamed.ObvLayer;
import unnamed.PsyLayer;
import unnamed.RatioLayer;
import unnamed.RsiLayer;
import unnamed.SeriesCapabilities;
import unnamed.SeriesPainter;
import unnamed.VolIndexLayer;
import unnamed.VolIndexPainter;
import unnamed.VolumeLayer;
import unnamed.VolumePainter;
import unnamed.WrLayer;
import unnamed.DataPoint;

public class InteractiveKLineLayout extends FrameLayout implements View.OnClickListener {
    /**
     * Renderer taken from kLineView and cast to SeriesCapabilities; every layer and marker view is
     * registered on it, and updateLayerVisibility removes and re-adds layers through it.
     */
    public SeriesCapabilities render;
    /**
     * Outer listener set through setKLineHandler; it may be null, so every forwarding callback and
     * selectLayer check it before calling it.
     */
    public KLineHandler kLineHandler;

    /**
     * Chart view created in initViews and added as a child of this layout; its internal handler
     * feeds touch moves back into hitTestLayers.
     */
    public InteractiveKLineView kLineView;

    /**
     * Layer fields are assigned once in initViews; the visibility accessors and selectLayer still
     * null-check most of them.
     */
    public MaLayer maLayer;
    public VolumeLayer volumeLayer;
    public VolIndexLayer volIndexLayer;
    public MacdLayer macdLayer;
    public KdjLayer kdjLayer;
    public BollLayer bollLayer;
    public RsiLayer rsiLayer;
    public CciLayer cciLayer;
    public DmaLayer dmaLayer;
    public EmaLayer emaLayer;
    public BiasLayer bias;
    public ObvLayer obvLayer;
    public WrLayer wrLayer;
    public RatioLayer ratioLayer;
    public PsyLayer psyLayer;

    /**
     * Code last passed to selectLayer, or -1 before any selection; updateLayerVisibility replays
     * this value instead of choosing a default.
     */
    public int selectedLayer = -1;

    public Context context;

    /**
     * Pixel sizes read from dimension resources in the constructor; initViews passes them to every
     * layer, overlay and marker view.
     */
    public int markerViewHeight;
    public int indexViewHeight;
    public int indexViewPaddingTop;

    /**
     * Raw level stored by setVip; isVip counts only values above 1, and that switches
     * hitTestLayers to its longer ring.
     */
    public int vipLevel;

    /**
     * While true the volume index layer stays on the renderer and joins the touch ring;
     * setVolIndexNeed only stores the value, so it takes effect at the next updateLayerVisibility
     * or hitTestLayers call.
     */
    public boolean volIndexNeeded = true;

    /**
     * Rectangle of the layer shown by the last matching selectLayer call; it stays null until
     * then, and hitTestLayers ignores every touch while it is null.
     */
    public RectF hitBounds;

    /**
     * Theme read from the view attributes in initViews; updateLayerVisibility returns at once
     * while it is null, and setRsiAndMacdHidden needs it to persist its flag.
     */
    public ChartTheme settings;
    public boolean rsiMacdHidden;

    public InteractiveKLineLayout(Context ctx) {
        this(ctx, null);
    }

    public InteractiveKLineLayout(Context ctx, AttributeSet attrs) {
        this(ctx, attrs, 0);
    }

    public InteractiveKLineLayout(Context ctx, AttributeSet attrs, int defStyleAttr) {
        super(ctx, attrs, defStyleAttr);
        this.context = ctx;

        // These sizes are read before initViews runs because the layers and overlays built there
        // take them as constructor arguments; read afterwards, those objects would have received
        // 0.
        markerViewHeight = ctx.getResources().getDimensionPixelOffset(R.dimen.stock_marker_view_height);
        indexViewHeight = ctx.getResources().getDimensionPixelOffset(R.dimen.stock_index_view_height);
        indexViewPaddingTop = ctx.getResources().getDimensionPixelOffset(R.dimen.stock_index_view_height_padding_top);

        initViews(ctx, attrs, defStyleAttr);
    }

    public final void initViews(Context ctx, AttributeSet attrs, int defStyleAttr) {
        // The view comes first because the renderer, and so every addLayer call below, is obtained
        // from it.
        kLineView = new InteractiveKLineView(ctx);
        render = (SeriesCapabilities) kLineView.getRender();

        // isVip is evaluated here while vipLevel still holds its default 0, so the theme starts as
        // non-VIP; setVip later changes only the field, not settings.
        settings = NumberStringUtils.obtainTheme(ctx, attrs, defStyleAttr);
        settings.setVip(this.isVip());
        render.setChartTheme(settings);
        // The inner handler wraps the outer kLineHandler: each callback except onReset is
        // forwarded whenever kLineHandler is set, so the outer handler can be attached or replaced
        // at any time after construction.
        kLineView.setKLineHandler(new KLineHandler() {
            @Override
            public void onReset() {
            }

            @Override
            public void onChanged() {
                if (kLineHandler != null) {
                    kLineHandler.onChanged();
                }
            }

            @Override
            public void onDataLoad() {
                if (kLineHandler != null) {
                    kLineHandler.onDataLoad();
                }
            }

            @Override
            public void onTouchMove(MotionEvent e, float mx, float my) {
                // The hit test runs before forwarding, so when a touch switches layers the outer
                // handler receives onChanged from selectLayer before it receives this onTouchMove.
                InteractiveKLineLayout.this.hitTestLayers(mx, my);

                if (kLineHandler != null) {
                    kLineHandler.onTouchMove(e, mx, my);
                }
            }

            @Override
            public void onScale(float scale) {
                if (kLineHandler != null) {
                    kLineHandler.onScale(scale);
                }
            }

            @Override
            public void onLongPress(MotionEvent e, float x, float y) {
                if (kLineHandler != null) {
                    kLineHandler.onLongPress(e, x, y);
                }
            }

            @Override
            public void onEntrySelected(DataPoint dataPoint) {
                if (kLineHandler != null) {
                    kLineHandler.onEntrySelected(dataPoint);
                }
            }

            @Override
            public void onDetach() {
                if (kLineHandler != null) {
                    kLineHandler.onDetach();
                }
            }

            @Override
            public void onMarkerClick(DataPoint dataPoint, int index, float x, float y) {
                if (kLineHandler != null) {
                    kLineHandler.onMarkerClick(dataPoint, index, x, y);
                }
            }

        });

        // Each index layer is assembled in the same order: painters, then a LayerOptions, then the
        // ChartDecorator with its InfoOverlay, then top padding, and last registration on render.
        // Here the options enable MA style, and the overlay gets the extra true argument that the
        // volume and volume index overlays also get.
        MaPainter maPainter = new MaPainter();
        ChartDecorator indexOverlay1 = new ChartDecorator();
        indexOverlay1.setOverlay(new InfoOverlay(markerViewHeight, getResources(), true));
        maLayer = new MaLayer(indexViewHeight);
        maLayer.add(maPainter);
        LayerOptions maIndexBuilder1 = new LayerOptions();
        maIndexBuilder1.setMaStyle(true);
        maLayer.add(maIndexBuilder1);
        maLayer.add(indexOverlay1);
        maLayer.setPaddingTop(indexViewPaddingTop);
        // Only the MA and volume layers get this spacing, 3 dp passed through dpToPx.
        maLayer.setSpacing(NumberStringUtils.dpToPx(ctx, 3.0f));
        render.addLayer(maLayer);

        VolumePainter volumePainter = new VolumePainter();
        ChartDecorator indexOverlay2 = new ChartDecorator();
        indexOverlay2.setOverlay(new InfoOverlay(markerViewHeight, getResources(), true));
        volumeLayer = new VolumeLayer(indexViewHeight);
        volumeLayer.add(volumePainter);
        LayerOptions volumeIndexBuilder = new LayerOptions();
        volumeIndexBuilder.setVolumeStyle(true);
        volumeLayer.add(volumeIndexBuilder);
        volumeLayer.add(indexOverlay2);
        volumeLayer.setPaddingTop(indexViewPaddingTop);
        volumeLayer.setSpacing(NumberStringUtils.dpToPx(ctx, 3.0f));
        render.addLayer(volumeLayer);

        // MACD and the layers after it, apart from the volume index, use the two-argument
        // InfoOverlay constructor and a LayerOptions with no style flag set.
        MacdPainter macdPainter = new MacdPainter();
        ChartDecorator indexOverlay3 = new ChartDecorator();
        indexOverlay3.setOverlay(new InfoOverlay(markerViewHeight, getResources()));
        macdLayer = new MacdLayer(indexViewHeight);
        macdLayer.add(macdPainter);
        LayerOptions macdIndexBuilder = new LayerOptions();
        macdLayer.add(macdIndexBuilder);
        macdLayer.add(indexOverlay3);
        macdLayer.setPaddingTop(indexViewPaddingTop);
        render.addLayer(macdLayer);

        // KDJ draws with two painters, a BasePainter followed by a KdjExtraPainter.
        BasePainter kdjPainter = new BasePainter();
        KdjExtraPainter kdjExtraPainter = new KdjExtraPainter();
        ChartDecorator indexOverlay4 = new ChartDecorator();
        indexOverlay4.setOverlay(new InfoOverlay(markerViewHeight, getResources()));
        kdjLayer = new KdjLayer(indexViewHeight);
        kdjLayer.add(kdjPainter);
        kdjLayer.add(kdjExtraPainter);
        LayerOptions kdjIndexBuilder = new LayerOptions();
        kdjLayer.add(kdjIndexBuilder);
        kdjLayer.add(indexOverlay4);
        kdjLayer.setPaddingTop(indexViewPaddingTop);
        render.addLayer(kdjLayer);

        VolIndexPainter volIndexPainter = new VolIndexPainter();
        ChartDecorator indexOverlay5 = new ChartDecorator();
        indexOverlay5.setOverlay(new InfoOverlay(markerViewHeight, getResources(), true));
        volIndexLayer = new VolIndexLayer(indexViewHeight);
        volIndexLayer.add(volIndexPainter);
        LayerOptions volIndexIndexBuilder = new LayerOptions();
        volIndexIndexBuilder.setVolIndexStyle(true);
        volIndexLayer.add(volIndexIndexBuilder);
        volIndexLayer.add(indexOverlay5);
        volIndexLayer.setPaddingTop(indexViewPaddingTop);
        render.addLayer(volIndexLayer);


        BollPainter bollPainter = new BollPainter();
        ChartDecorator indexOverlay6 = new ChartDecorator();
        indexOverlay6.setOverlay(new InfoOverlay(markerViewHeight, getResources()));
        bollLayer = new BollLayer(indexViewHeight);
        bollLayer.add(bollPainter);
        LayerOptions bollIndexBuilder = new LayerOptions();
        bollLayer.add(bollIndexBuilder);
        bollLayer.add(indexOverlay6);
        bollLayer.setPaddingTop(indexViewPaddingTop);
        render.addLayer(bollLayer);


        BasePainter rsiPainter = new BasePainter();
        // RSI pairs a BasePainter with a SeriesPainter; bias, obv, wr, ratio and psy repeat that
        // pairing with their own integer arguments, while dma uses a DmaPainter and ema a single
        // SeriesPainter.
        SeriesPainter rsiPainter2 = new SeriesPainter(7);
        ChartDecorator indexOverlay7 = new ChartDecorator();
        indexOverlay7.setOverlay(new InfoOverlay(markerViewHeight, getResources()));
        rsiLayer = new RsiLayer(indexViewHeight);
        rsiLayer.add(rsiPainter);
        rsiLayer.add(rsiPainter2);
        LayerOptions rsiIndexBuilder = new LayerOptions();
        rsiLayer.add(rsiIndexBuilder);
        rsiLayer.add(indexOverlay7);
        rsiLayer.setPaddingTop(indexViewPaddingTop);
        // Only the RSI layer receives a scale factor here; every other layer keeps whatever its
        // class starts with.
        rsiLayer.setScale(1.4f);
        render.addLayer(rsiLayer);

        CciPainter cciPainter = new CciPainter();
        ChartDecorator indexOverlay8 = new ChartDecorator();
        indexOverlay8.setOverlay(new InfoOverlay(markerViewHeight, getResources()));
        cciLayer = new CciLayer(indexViewHeight);
        cciLayer.add(cciPainter);
        LayerOptions cciIndexBuilder = new LayerOptions();
        cciLayer.add(cciIndexBuilder);
        cciLayer.add(indexOverlay8);
        cciLayer.setPaddingTop(indexViewPaddingTop);
        render.addLayer(cciLayer);

        ChartDecorator indexOverlay9 = new ChartDecorator();
        indexOverlay9.setOverlay(new InfoOverlay(markerViewHeight, getResources()));
        dmaLayer = new DmaLayer(indexViewHeight);
        dmaLayer.add(new DmaPainter());
        LayerOptions dmaIndexBuilder = new LayerOptions();
        dmaLayer.add(dmaIndexBuilder);
        dmaLayer.add(indexOverlay9);
        dmaLayer.setPaddingTop(indexViewPaddingTop);
        render.addLayer(dmaLayer);

        ChartDecorator indexOverlay10 = new ChartDecorator();
        indexOverlay10.setOverlay(new InfoOverlay(markerViewHeight, getResources()));
        emaLayer = new EmaLayer(indexViewHeight);
        emaLayer.add(new SeriesPainter(17));
        LayerOptions emaIndexBuilder = new LayerOptions();
        emaLayer.add(emaIndexBuilder);
        emaLayer.add(indexOverlay10);
        emaLayer.setPaddingTop(indexViewPaddingTop);
        render.addLayer(emaLayer);

        ChartDecorator indexOverlay11 = new ChartDecorator();
        indexOverlay11.setOverlay(new InfoOverlay(markerViewHeight, getResources()));
        bias = new BiasLayer(indexViewHeight);
        bias.add(new BasePainter());
        bias.add(new SeriesPainter(18));
        LayerOptions biasIndexBuilder = new LayerOptions();
        bias.add(biasIndexBuilder);
        bias.add(indexOverlay11);
        bias.setPaddingTop(indexViewPaddingTop);
        render.addLayer(bias);

        ChartDecorator indexOverlay12 = new ChartDecorator();
        indexOverlay12.setOverlay(new InfoOverlay(markerViewHeight, getResources()));
        obvLayer = new ObvLayer(indexViewHeight);
        obvLayer.add(new BasePainter());
        obvLayer.add(new SeriesPainter(19));
        LayerOptions obvIndexBuilder = new LayerOptions();
        obvLayer.add(obvIndexBuilder);
        obvLayer.add(indexOverlay12);
        obvLayer.setPaddingTop(indexViewPaddingTop);
        render.addLayer(obvLayer);

        ChartDecorator indexOverlay13 = new ChartDecorator();
        indexOverlay13.setOverlay(new InfoOverlay(markerViewHeight, getResources()));
        wrLayer = new WrLayer(indexViewHeight);
        wrLayer.add(new BasePainter());
        wrLayer.add(new SeriesPainter(9));
        LayerOptions wrIndexBuilder = new LayerOptions();
        wrLayer.add(wrIndexBuilder);
        wrLayer.add(indexOverlay13);
        wrLayer.setPaddingTop(indexViewPaddingTop);
        render.addLayer(wrLayer);

        ChartDecorator indexOverlay14 = new ChartDecorator();
        indexOverlay14.setOverlay(new InfoOverlay(markerViewHeight, getResources()));
        ratioLayer = new RatioLayer(indexViewHeight);
        ratioLayer.add(new BasePainter());
        ratioLayer.add(new SeriesPainter(23));
        LayerOptions ratioIndexBuilder = new LayerOptions();
        ratioLayer.add(ratioIndexBuilder);
        ratioLayer.add(indexOverlay14);
        ratioLayer.setPaddingTop(indexViewPaddingTop);
        render.addLayer(ratioLayer);

        ChartDecorator indexOverlay15 = new ChartDecorator();
        indexOverlay15.setOverlay(new InfoOverlay(markerViewHeight, getResources()));
        psyLayer = new PsyLayer(indexViewHeight);
        psyLayer.add(new BasePainter());
        psyLayer.add(new SeriesPainter(22));
        LayerOptions psyIndexBuilder = new LayerOptions();
        psyLayer.add(psyIndexBuilder);
        psyLayer.add(indexOverlay15);
        psyLayer.setPaddingTop(indexViewPaddingTop);
        render.addLayer(psyLayer);

        // Three marker views are added after all layers, each sized with markerViewHeight.
        render.addMarkerView(new InfoOverlay(markerViewHeight, getResources()));
        render.addMarkerView(new MarkerView(markerViewHeight, getResources()));
        render.addMarkerView(new CrosshairView(markerViewHeight, getResources()));

        // The view is attached only after its renderer holds every layer and marker view.
        addView(kLineView);

        // onCreateLayers has an empty body and, being final, cannot be overridden; prepare is
        // called last, after all registration.
        onCreateLayers();

        kLineView.prepare();
    }

    /**
     * Each visibility accessor returns false when its layer field is null and otherwise the
     * layer's own flag; right after selectLayer, at most one layer has been set visible.
     */
    public boolean isEmaVisible() {
        if (emaLayer == null)
            return false;

        return emaLayer.isVisible();
    }

    public boolean isKdjVisible() {
        if (kdjLayer == null)
            return false;

        return kdjLayer.isVisible();
    }

    public boolean isDmaVisible() {
        if (dmaLayer == null)
            return false;

        return dmaLayer.isVisible();
    }

    public boolean isCciVisible() {
        if (cciLayer == null)
            return false;

        return cciLayer.isVisible();
    }

    public boolean isMacdVisible() {
        if (macdLayer == null)
            return false;

        return macdLayer.isVisible();
    }

    public boolean isMaVisible() {
        if (maLayer == null)
            return false;

        return maLayer.isVisible();
    }

    public boolean isRsiVisible() {
        if (rsiLayer == null)
            return false;

        return rsiLayer.isVisible();
    }

    public boolean isVolumeVisible() {
        if (volumeLayer == null)
            return false;

        return volumeLayer.isVisible();
    }

    public boolean isRatioVisible() {
        if (ratioLayer == null)
            return false;

        return ratioLayer.isVisible();
    }

    public boolean isBollVisible() {
        if (bollLayer == null)
            return false;

        return bollLayer.isVisible();
    }

    public boolean isPsyVisible() {
        if (psyLayer == null)
            return false;

        return psyLayer.isVisible();
    }

    public boolean isWrVisible() {
        if (wrLayer == null)
            return false;

        return wrLayer.isVisible();
    }

    public boolean isObvVisible() {
        if (obvLayer == null)
            return false;

        return obvLayer.isVisible();
    }

    public boolean isVolIndexVisible() {
        if (volIndexLayer == null)
            return false;

        return volIndexLayer.isVisible();
    }

    public boolean isBiasVisible() {
        if (bias == null)
            return false;

        return bias.isVisible();
    }

    /**
     * Called from initViews after the view is attached and before prepare.
     */
    public final void onCreateLayers() {

    }

    /**
     * The call is skipped while kLineView is null; otherwise the refresh is left to the view.
     */
    public void refreshChart() {
        if (kLineView != null) {
            kLineView.refresh();
        }
    }

    /**
     * Click handling notifies the outer handler first and then invalidates the chart view so it is
     * drawn again.
     */
    @Override
    public void onClick(View view) {
        if (kLineHandler != null) {
            kLineHandler.onChanged();
        }

        kLineView.invalidate();
    }

    /**
     * Removes the volume index, volume, KDJ, MACD and MA layers from render and adds each back,
     * setting it visible, then narrows the display to one layer through selectLayer. When
     * volIndexNeeded is false the volume index layer is only removed and hidden, so it is left off
     * the renderer.
     */
    public void updateLayerVisibility() {
        if (settings == null) {
            return;
        }

        if (volIndexNeeded) {
            render.removeLayer(volIndexLayer);
            render.addLayer(volIndexLayer);
            volIndexLayer.setVisible(true);
        } else {
            render.removeLayer(volIndexLayer);
            volIndexLayer.setVisible(false);
        }

        render.removeLayer(volumeLayer);
        render.addLayer(volumeLayer);
        volumeLayer.setVisible(true);

        render.removeLayer(kdjLayer);
        render.addLayer(kdjLayer);
        kdjLayer.setVisible(true);

        render.removeLayer(macdLayer);
        render.addLayer(macdLayer);
        macdLayer.setVisible(true);

        render.removeLayer(maLayer);
        render.addLayer(maLayer);
        maLayer.setVisible(true);

        // A previously chosen layer takes priority over the defaults below, unless it is the volume
        // index while that is not needed. selectLayer hides
        // every layer again, so the setVisible(true) calls above are overridden.
        if (selectedLayer != -1 && (volIndexNeeded || selectedLayer != 4)) {
            selectLayer(selectedLayer);
            return;
        }

        // Default choice when no usable code is stored: with the volume index needed only that
        // layer is checked, giving code 4; otherwise MA (0) is tried first, then volume (1), KDJ
        // (3) and MACD (2). For example, with volIndexNeeded false and MA visible, selectLayer(0)
        // shows MA and sets hitBounds to its rectangle.
        if (volIndexNeeded) {
            if (volIndexLayer.isVisible()) {
                selectLayer(4);
            }
        } else {
            if (maLayer.isVisible()) {
                selectLayer(0);
            } else if (volumeLayer.isVisible()) {
                selectLayer(1);
            } else if (kdjLayer.isVisible()) {
                selectLayer(3);
            } else if (macdLayer.isVisible()) {
                selectLayer(2);
            }
        }
    }

    public InteractiveKLineView getKLineView() {
        return kLineView;
    }

    /**
     * The flag is written under the key rsi_macd_control_btn with commit, which saves
     * synchronously; when settings is null only the field changes.
     */
    public void setRsiAndMacdHidden(boolean hidden) {
        this.rsiMacdHidden = hidden;
        if (settings != null) {
            settings.getPreferences(context).edit().putBoolean("rsi_macd_control_btn", hidden).commit();
        }
    }

    /**
     * For example, vipLevel 1 gives false and 2 gives true.
     */
    public boolean isVip() {
        return vipLevel > 1;
    }

    /**
     * Only the level is stored; the theme and the current selection are not touched, so the longer
     * ring applies from the next hitTestLayers call.
     */
    public void setVip(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setVolIndexNeed(boolean volIndexNeeded) {
        this.volIndexNeeded = volIndexNeeded;
    }

    /**
     * Switches to the next index layer when the point lies inside the current layer's bounds.
     *
     * @param posX X value
     * @param posY Y value
     */
    public final void hitTestLayers(float posX, float posY) {
        // A touch outside the shown layer's rectangle, or before any layer has set hitBounds,
        // changes nothing.
        if (hitBounds == null || !hitBounds.contains(posX, posY)) {
            return;
        }

        // Each branch finds the visible layer and selects the one after it, so repeated touches
        // inside hitBounds walk a ring; the test order only matters if several layers are visible
        // at once.
        if (isVip()) {
            // VIP ring with the volume index: volume index, MA, volume, MACD, KDJ, boll, rsi, cci,
            // dma, ema, bias, obv, wr, ratio, psy, then back to the volume index through code 4.
            // For example, with rsi visible the next touch calls selectLayer(10), which shows cci.
            if (volIndexNeeded) {
                if (volIndexLayer.isVisible()) {
                    selectLayer(0);
                } else if (maLayer.isVisible()) {
                    selectLayer(1);
                } else if (volumeLayer.isVisible()) {
                    selectLayer(2);
                } else if (macdLayer.isVisible()) {
                    selectLayer(3);
                } else if (kdjLayer.isVisible()) {
                    selectLayer(5);
                } else if (bollLayer.isVisible()) {
                    selectLayer(6);
                } else if (rsiLayer.isVisible()) {
                    selectLayer(10);
                } else if (cciLayer.isVisible()) {
                    selectLayer(11);
                } else if (dmaLayer.isVisible()) {
                    selectLayer(12);
                } else if (emaLayer.isVisible()) {
                    selectLayer(13);
                } else if (bias.isVisible()) {
                    selectLayer(14);
                } else if (obvLayer.isVisible()) {
                    selectLayer(8);
                } else if (wrLayer.isVisible()) {
                    selectLayer(16);
                } else if (ratioLayer.isVisible()) {
                    selectLayer(15);
                } else if (psyLayer.isVisible()) {
                    selectLayer(4);
                }
            } else {
                // The same ring without the volume index: after psy, code 0 returns to MA.
                if (maLayer.isVisible()) {
                    selectLayer(1);
                } else if (volumeLayer.isVisible()) {
                    selectLayer(2);
                } else if (macdLayer.isVisible()) {
                    selectLayer(3);
                } else if (kdjLayer.isVisible()) {
                    selectLayer(5);
                } else if (bollLayer.isVisible()) {
                    selectLayer(6);
                } else if (rsiLayer.isVisible()) {
                    selectLayer(10);
                } else if (cciLayer.isVisible()) {
                    selectLayer(11);
                } else if (dmaLayer.isVisible()) {
                    selectLayer(12);
                } else if (emaLayer.isVisible()) {
                    selectLayer(13);
                } else if (bias.isVisible()) {
                    selectLayer(14);
                } else if (obvLayer.isVisible()) {
                    selectLayer(8);
                } else if (wrLayer.isVisible()) {
                    selectLayer(16);
                } else if (ratioLayer.isVisible()) {
                    selectLayer(15);
                } else if (psyLayer.isVisible()) {
                    selectLayer(0);
                }
            }
        } else {
            // Non-VIP ring: volume index, MA, volume, MACD, KDJ, then code 4 returns to the volume
            // index. If only a layer outside this ring is visible, no branch matches and the
            // display stays as it is.
            if (volIndexNeeded) {
                if (volIndexLayer.isVisible()) {
                    selectLayer(0);
                } else if (maLayer.isVisible()) {
                    selectLayer(1);
                } else if (volumeLayer.isVisible()) {
                    selectLayer(2);
                } else if (macdLayer.isVisible()) {
                    selectLayer(3);
                } else if (kdjLayer.isVisible()) {
                    selectLayer(4);
                }
            } else {
                // Without the volume index the ring is MA, volume, MACD, KDJ and back to MA with
                // code 0.
                if (maLayer.isVisible()) {
                    selectLayer(1);
                } else if (volumeLayer.isVisible()) {
                    selectLayer(2);
                } else if (macdLayer.isVisible()) {
                    selectLayer(3);
                } else if (kdjLayer.isVisible()) {
                    selectLayer(0);
                }
            }
        }
    }

    /**
     * Hides every layer, then shows the one matching the code: 0 MA, 1 volume, 2 MACD, 3 KDJ, 4
     * volume index, 5 boll, 6 rsi, 8 wr, 10 cci, 11 dma, 12 ema, 13 bias, 14 obv, 15 psy, 16
     * ratio. The first five layers and kLineView are used without a null check, so the method
     * relies on initViews having run.
     */
    public void selectLayer(int hitBoundedType) {
        maLayer.setVisible(false);
        volumeLayer.setVisible(false);
        macdLayer.setVisible(false);
        kdjLayer.setVisible(false);
        volIndexLayer.setVisible(false);
        if (bollLayer != null)
            bollLayer.setVisible(false);
        if (rsiLayer != null)
            rsiLayer.setVisible(false);
        if (wrLayer != null)
            wrLayer.setVisible(false);
        if (cciLayer != null)
            cciLayer.setVisible(false);
        if (dmaLayer != null)
            dmaLayer.setVisible(false);
        if (emaLayer != null)
            emaLayer.setVisible(false);
        if (bias != null)
            bias.setVisible(false);
        if (obvLayer != null)
            obvLayer.setVisible(false);
        if (ratioLayer != null)
            ratioLayer.setVisible(false);
        if (psyLayer != null)
            psyLayer.setVisible(false);

        // A code with no branch, such as 7 or 9, leaves every layer hidden and hitBounds at its
        // previous rectangle, yet it is still stored in selectedLayer below.
        if (hitBoundedType == 0) {
            maLayer.setVisible(true);
            hitBounds = maLayer.getRect();
        } else if (hitBoundedType == 1) {
            volumeLayer.setVisible(true);
            hitBounds = volumeLayer.getRect();
        } else if (hitBoundedType == 2) {
            macdLayer.setVisible(true);
            hitBounds = macdLayer.getRect();
        } else if (hitBoundedType == 3) {
            kdjLayer.setVisible(true);
            hitBounds = kdjLayer.getRect();
        } else if (hitBoundedType == 4) {
            volIndexLayer.setVisible(true);
            hitBounds = volIndexLayer.getRect();
        } else if (hitBoundedType == 5) {
            if (bollLayer != null) {
                bollLayer.setVisible(true);
                hitBounds = bollLayer.getRect();
            }
        } else if (hitBoundedType == 8) {
            if (wrLayer != null) {
                wrLayer.setVisible(true);
                hitBounds = wrLayer.getRect();
            }
        } else if (hitBoundedType == 6) {
            if (rsiLayer != null) {
                rsiLayer.setVisible(true);
                hitBounds = rsiLayer.getRect();
            }
        } else if (hitBoundedType == 10) {
            if (cciLayer != null) {
                cciLayer.setVisible(true);
                hitBounds = cciLayer.getRect();
            }
        } else if (hitBoundedType == 11) {
            if (dmaLayer != null) {
                dmaLayer.setVisible(true);
                hitBounds = dmaLayer.getRect();
            }
        } else if (hitBoundedType == 12) {
            if (emaLayer != null) {
                emaLayer.setVisible(true);
                hitBounds = emaLayer.getRect();
            }
        } else if (hitBoundedType == 13) {
            if (bias != null) {
                bias.setVisible(true);
                hitBounds = bias.getRect();
            }
        } else if (hitBoundedType == 14) {
            if (obvLayer != null) {
                obvLayer.setVisible(true);
                hitBounds = obvLayer.getRect();
            }
        } else if (hitBoundedType == 16) {
            if (ratioLayer != null) {
                ratioLayer.setVisible(true);
                hitBounds = ratioLayer.getRect();
            }
        } else if (hitBoundedType == 15) {
            if (psyLayer != null) {
                psyLayer.setVisible(true);
                hitBounds = psyLayer.getRect();
            }
        }
        // The code is stored before the handler is notified, so updateLayerVisibility can later
        // replay the same selection.
        selectedLayer = hitBoundedType;

        if (kLineHandler != null) {
            kLineHandler.onChanged();
        }

        // The redraw comes last, once visibility and hitBounds are final, so the next frame shows
        // the chosen layer.
        kLineView.redraw();
    }

    /**
     * Replaces the outer listener; passing null stops all forwarding, while hit testing in
     * onTouchMove keeps working.
     */
    public void setKLineHandler(KLineHandler kLineHandler) {
        this.kLineHandler = kLineHandler;
    }
}
