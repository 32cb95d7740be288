package unnamed;

import com.lanlaren.app.model.BaseResult;
import com.lanlaren.app.model.openaccount.OpenAccount;
import com.lanlaren.app.model.pfbean.StockKInfoProto;
import com.lanlaren.app.model.stock.FavoriteStockINfo;
import com.lanlaren.app.model.stock.OrdersPreviewBean;
import com.lanlaren.app.model.stock.RadarTokenBean;
import com.lanlaren.app.model.stock.ShowDepthBean;
import com.lanlaren.app.model.stock.StockCommonTabsBean;
import com.lanlaren.app.model.stock.StockTradingButtonInfoBean;
import com.lanlaren.app.model.stock.TimeLineInfoProto;

/**
 * The trade ticket as StockTradingPresenter reports to it: the stock detail's answers that the
 * ticket asks for (instrument, quote, trade factors, orders, accounts) and the depth setting. The
 * chart's and the quick trade's other answers never come to it, so they do nothing here.
 */
public interface TradeView extends ChartRefreshListener {

    void onDepthData(ShowDepthBean data);

    @Override
    default void onOpenAccount(OpenAccount openAccount) {
    }

    @Override
    default void onRadarToken(RadarTokenBean radarTokenBean) {
    }

    @Override
    default void loadKLineData(StockKInfoProto.StockKInfoResult result, int type) {
    }

    @Override
    default void onKInfoResult(StockKInfoProto.StockKInfoResult result) {
    }

    @Override
    default void onRequestResult(BaseResult baseResult) {
    }

    @Override
    default void onSubmitResult(BaseResult baseResult) {
    }

    @Override
    default void onFavoriteStockInfo(FavoriteStockINfo favoriteStockINfo) {
    }

    @Override
    default void onTimeLine(TimeLineInfoProto.TimeLineInfoResult timeLineInfo) {
    }

    @Override
    default void updateTradingButton(StockTradingButtonInfoBean buttonInfoBean) {
    }

    @Override
    default void onCommonTabs(StockCommonTabsBean stockCommonTabsBean) {
    }

    @Override
    default void onRequestError(String s, Throwable e) {
    }

    @Override
    default void onOrdersPreview(OrdersPreviewBean response) {
    }
}
