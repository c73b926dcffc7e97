/*
 * Connects native game code to Google Play Billing. init stores the SKU lists and creates the
 * shared static maps, and start then hops to the UI thread to build a BillingClient and connect.
 * Once connected, SKU details are fetched for each product type, prices are cached, owned
 * purchases of that type are re-read, and setup is reported through onIAPSetupCompleted and
 * onPriceInit. Purchases from launchBillingFlow and from the restore queries all pass through
 * handlePurchase: it consumes plain in-app items, and it acknowledges subscriptions and
 * non-consumables and records them as owned. Most native callbacks are posted with runOnGLThread,
 * while billing flows are launched on the UI thread; init must run before start, and
 * purchaseProduct does nothing until setup has set mIapReady.
 */
package cn.fenvotor.toolkit;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.cpp.AppActivity;

/**
 * Every member is static, so the class holds a single billing session for the process and is never
 * instantiated.
 */
public class IAPServiceLibrary
{
    private static AppActivity mAppActivity = null;
    private static BillingClient mBillingClient = null;
    /**
     * Guards start against running twice; it is set back to false whenever setup fails, so a later
     * start call can try again.
     */
    private static boolean mIsStarted = false;
    /**
     * Becomes true once the restore pass has handled every owned purchase; after that
     * handlePurchase stops counting, and syncProductsStatus re-sends onProductsSyncCompleted on
     * request.
     */
    private static boolean mIsPurchaseSyncing = false;
    /**
     * Only setIsBuying changes this flag; purchaseProduct refuses to start a flow while it is
     * true.
     */
    private static boolean mIsBuying = false;
    /**
     * Set when SKU details have arrived, and only after both responses when subscriptions are
     * configured; purchaseProduct and startConnection both check it.
     */
    private static boolean mIapReady = false;
    /**
     * Target for the restore pass: each purchase query adds the number of purchases it returned.
     * For example, 2 owned in-app items plus 1 subscription give 3.
     */
    private static int mMaxPurchaseSynCount = 0;
    /**
     * Incremented once per handled restored purchase; reaching mMaxPurchaseSynCount fires
     * onProductsSyncCompleted once. If the queries return nothing, it is never advanced.
     */
    private static int mCurPurchaseSynCount = 0;
    /**
     * Token of the most recent subscription or non-consumable purchase that handlePurchase saw; it
     * is copied into mSkuOldTokenMap when that purchase is recorded.
     */
    private static String mCurOldSkuToken = "";
    /**
     * Counts reconnect attempts after the billing service disconnects, capped by MAX_RELOAD_TIMES,
     * so at most one retry happens before failure is reported.
     */
    private static int mReloadTimes = 0;
    private static final int MAX_RELOAD_TIMES = 1;
    /**
     * Implemented on the native side. These are called on the GL thread, except the failure
     * reports from purchasesUpdatedListener, which run directly in the billing callback.
     */
    public native static void onPurchaseCompleted(String productId, boolean isSuccess);
    public native static void onProductsSyncCompleted();
    public native static void onIAPSetupCompleted(boolean success);
    public native static void onPriceInit();

    private static List<String> mSUBSSkuList = null;
    /**
     * Holds both consumable and non-consumable SKUs, because init appends the non-consumables so
     * their details are queried as INAPP.
     */
    private static List<String> mINAPPSkuList = null;
    /**
     * Used only by handlePurchase to choose acknowledging over consuming for in-app SKUs.
     */
    private static List<String> mNonConsumeSkuList = null;
    /**
     * Details from both the INAPP and SUBS queries; purchaseProduct searches it for the SkuDetails
     * that launchBillingFlow needs.
     */
    private static List<SkuDetails> mSkuDetailsList = null;

    /**
     * SKU to owned flag, written only for subscriptions and non-consumables; consumed items are
     * never entered.
     */
    private static Map<String, Boolean> mSKUPurchaseMap = null;
    /**
     * SKU to the formatted price string taken from SkuDetails.getPrice.
     */
    private static Map<String, String> mSKUAttributeMap = null;
    /**
     * SKU to purchase token, used as the old token when one subscription replaces another.
     */
    private static Map<String, String> mSkuOldTokenMap = null;

    /**
     * Clears the lists and maps and ends the billing connection, swallowing any exception.
     * Afterwards getPrice returns "" and isProductPurchased returns false, because their maps are
     * null.
     */
    public static void destroy()
    {
        try
        {
            if (mSUBSSkuList != null)
            {
                mSUBSSkuList.clear();
                mSUBSSkuList = null;
            }

            if (mINAPPSkuList != null)
            {
                mINAPPSkuList.clear();
                mINAPPSkuList = null;
            }

            if (mSkuDetailsList != null)
            {
                mSkuDetailsList.clear();
                mSkuDetailsList = null;
            }

            if (mSKUPurchaseMap != null)
            {
                mSKUPurchaseMap.clear();
                mSKUPurchaseMap = null;
            }

            if (mSKUAttributeMap != null)
            {
                mSKUAttributeMap.clear();
                mSKUAttributeMap = null;
            }

            if (mBillingClient != null)
            {
                mBillingClient.endConnection();
                mBillingClient = null;
            }
        }
        catch (Exception e) {}
    }

    /**
     * Reports the flag the caller last set through setIsBuying.
     */
    public static boolean getIsBuying()
    {
        Log.e("Hello Billing", "getIsBuying: " + mIsBuying);
        return mIsBuying;
    }

    /**
     * Returns "" before init, and null for a SKU whose details have not arrived yet or were never
     * configured.
     */
    public static String getPrice(String skuId)
    {
        if (mSKUAttributeMap == null) return "";
        String price = mSKUAttributeMap.get(skuId);
        Log.e("Hello Billing", "skuinfo price: " + price);
        return price;
    }

    /**
     * Only PURCHASED and PENDING states are acted on. A SKU counts as a subscription or a
     * non-consumable by exact membership in the matching list, and everything else is consumed.
     */
    public static void handlePurchase(Purchase purchase)
    {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED)
        {
            String skuName = purchase.getSku();
            boolean isSubSku = false;
            if (mSUBSSkuList != null && mSUBSSkuList.size() > 0)
            {
                for(String skuTemp : mSUBSSkuList)
                {
                    if (skuName.equals(skuTemp))
                    {
                        isSubSku = true;
                        break;
                    }
                }
            }

            boolean isNonConsumeSku = false;
            if (mNonConsumeSkuList != null && mNonConsumeSkuList.size() > 0)
            {
                for(String skuTemp : mNonConsumeSkuList)
                {
                    if (skuName.equals(skuTemp))
                    {
                        isNonConsumeSku = true;
                        break;
                    }
                }
            }

            // Plain in-app items are consumed so they can be bought again. Success is reported to
            // native, but the SKU is not stored in mSKUPurchaseMap, so isProductPurchased stays
            // false for it. A non-OK consume result produces no callback.
            if (!isSubSku && !isNonConsumeSku)
            {
                Log.d("Hello Billing", "consumeAsync: " + skuName);
                ConsumeResponseListener listener = new ConsumeResponseListener()
                {
                    @Override
                    public void onConsumeResponse(BillingResult billingResult, String s)
                    {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                        {
                            if (mAppActivity != null)
                            {
                                mAppActivity.runOnGLThread(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        onPurchaseCompleted(skuName, true);
                                        Log.d("Hello Billing", "onConsumeResponse Completed !");
                                        // Restore counting: each consumed purchase moves the
                                        // counter one step while sync is still open. With a target
                                        // of 3, the third handled purchase fires
                                        // onProductsSyncCompleted.
                                        if (!mIsPurchaseSyncing)
                                        {
                                            mCurPurchaseSynCount++;
                                            if (mCurPurchaseSynCount >= mMaxPurchaseSynCount)
                                            {
                                                mIsPurchaseSyncing = true;
                                                onProductsSyncCompleted();
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    }
                };

                ConsumeParams consumeParams = ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
                mBillingClient.consumeAsync(consumeParams, listener);
            }
            else
            {
                Log.d("Hello Billing", (isSubSku ? "订阅: " : "一次性消费: ") + skuName);
                // The token is saved before acknowledging so the acknowledge callback can store it
                // with the SKU in mSkuOldTokenMap.
                mCurOldSkuToken = purchase.getPurchaseToken();
                // Only unacknowledged purchases need an acknowledge call; already acknowledged
                // ones go to the else branch and are recorded immediately.
                if (!purchase.isAcknowledged())
                {
                    AcknowledgePurchaseResponseListener listener =  new AcknowledgePurchaseResponseListener()
                    {
                        @Override
                        public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult)
                        {
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                            {
                                if (mAppActivity != null)
                                {
                                    mAppActivity.runOnGLThread(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            // Ownership is recorded on the GL thread, after
                                            // acknowledgement succeeds. A non-OK acknowledge
                                            // result leaves the SKU unrecorded and sends nothing
                                            // to native.
                                            mSKUPurchaseMap.put(skuName, true);
                                            mSkuOldTokenMap.put(skuName, mCurOldSkuToken);
                                            onPurchaseCompleted(skuName, true);
                                            Log.d("Hello Billing", "onAcknowledgePurchaseResponse Completed !");
                                            if (!mIsPurchaseSyncing)
                                            {
                                                mCurPurchaseSynCount++;
                                                if (mCurPurchaseSynCount >= mMaxPurchaseSynCount)
                                                {
                                                    mIsPurchaseSyncing = true;
                                                    onProductsSyncCompleted();
                                                }
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    };
                    AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams
                            .newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
                    mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, listener);
                }
                else
                {
                    // Already-acknowledged purchases come from the restore queries or repeat
                    // updates. They are marked owned without an onPurchaseCompleted call and only
                    // advance the sync counter.
                    Log.d("Hello Billing", "isAcknowledged = true !");
                    mSKUPurchaseMap.put(skuName, true);
                    mSkuOldTokenMap.put(skuName, mCurOldSkuToken);
                    if (!mIsPurchaseSyncing)
                    {
                        mCurPurchaseSynCount++;
                        if (mCurPurchaseSynCount >= mMaxPurchaseSynCount)
                        {
                            mIsPurchaseSyncing = true;
                            if (mAppActivity != null)
                            {
                                mAppActivity.runOnGLThread(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        onProductsSyncCompleted();
                                    }
                                });
                            }
                        }
                    }
                }
            }
        }
        else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING)
        {
            // A pending purchase is only logged; nothing is recorded or reported to native while
            // it stays pending.
            Log.d("Hello Billing", "handlePurchase PENDING: " + purchase.getSku());
        }
    }

    /**
     * Copies each non-empty list, and a null or empty argument leaves its field untouched.
     * Non-consumables go into both the in-app list, for the details query, and their own list, for
     * handlePurchase. Fresh maps are created on every call, so calling it again drops cached
     * prices and ownership. It must precede start, which uses mAppActivity.
     */
    public static void init(AppActivity activity, List<String> inappSkuList, List<String> nonComsumeSkuList, List<String> subsSkuList)
    {
        if (inappSkuList != null && inappSkuList.size() > 0)
        {
            mINAPPSkuList = new ArrayList<>();
            mINAPPSkuList.addAll(inappSkuList);
        }

        if (nonComsumeSkuList != null && nonComsumeSkuList.size() > 0)
        {
            if (mINAPPSkuList == null)
            {
                mINAPPSkuList = new ArrayList<>();
            }
            for (String sku : nonComsumeSkuList)
            {
                mINAPPSkuList.add(sku);
            }

            mNonConsumeSkuList = new ArrayList<>();
            mNonConsumeSkuList.addAll(nonComsumeSkuList);
        }

        if (subsSkuList != null && subsSkuList.size() > 0)
        {
            mSUBSSkuList = new ArrayList<>();
            mSUBSSkuList.addAll(subsSkuList);
        }

        mSKUPurchaseMap = new HashMap<>();
        mSKUAttributeMap = new HashMap<>();
        mSkuOldTokenMap = new HashMap<>();
        mSkuDetailsList = new ArrayList<>();
        mAppActivity = activity;
    }

    /**
     * Runs on the UI thread from start. Without Google Play services it reports a failed setup and
     * clears mIsStarted so start can be retried. Otherwise it builds the client with pending
     * purchases enabled and the shared update listener, then connects.
     */
    private static void initialize()
    {
        // 如果没有安装 GooglePlay, 则直接返回
        if (!FunctionLibrary.isGooglePlayServiceAvailable())
        {
            mIsStarted = false;
            mAppActivity.runOnGLThread(new Runnable()
            {
                @Override
                public void run()
                {
                    onIAPSetupCompleted(false);
                }
            });
            return;
        }

        mBillingClient = BillingClient.newBuilder(mAppActivity).enablePendingPurchases()
                .setListener(purchasesUpdatedListener).build();

        startConnection();
    }

    /**
     * Returns true only for subscriptions and non-consumables that handlePurchase recorded;
     * consumables, unknown SKUs and the state before init all give false.
     */
    public static boolean isProductPurchased(String skuId)
    {
        if (mSKUPurchaseMap == null)
        {
            Log.d("Hello Billing", "isProductPurchased: " + skuId + "  false");
            return false;
        }
        Boolean isPurchase = mSKUPurchaseMap.get(skuId);
        Log.d("Hello Billing", "isProductPurchased: " + skuId + "  " + (isPurchase == null ? false : isPurchase.booleanValue()));
        return isPurchase == null ? false : isPurchase.booleanValue();
    }

    /**
     * Receives the results of launchBillingFlow. A cancel, an error or an OK result with a null
     * list reports a failure with a null product id. OK with purchases hands each purchase to
     * handlePurchase.
     */
    private static final PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener()
    {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases)
        {
            Log.e("Hello Billing", "onPurchasesUpdated!");
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED)
            {
                Log.e("Hello Billing", "BillingClient UserCanceled!");
                onPurchaseCompleted(null, false);
            }
            else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null)
            {
                Log.e("Hello Billing", "BillingClient Success!");
                for (Purchase purchase : purchases)
                {
                    handlePurchase(purchase);
                }
            }
            else
            {
                Log.e("Hello Billing", "BillingClient Other Error!");
                onPurchaseCompleted(null, false);
            }
        }
    };

    /**
     * Acts only when the details list is non-null: it caches each SKU's details and price, then
     * restores owned purchases of the same type.
     */
    private static void onSkuDetailsResponseCallBack(BillingResult billingResult,
                                                     List<SkuDetails> skuDetails,
                                                     boolean isSubs)
    {
        if (skuDetails != null)
        {
            for (SkuDetails skuTemp : skuDetails)
            {
                mSkuDetailsList.add(skuTemp);
                mSKUAttributeMap.put(skuTemp.getSku(), skuTemp.getPrice());
                Log.d("Hello Billing", "mSkuDetailsList  = " + skuTemp.getSku());
            }

            // The INAPP response restores in-app purchases and the SUBS response restores
            // subscriptions, so each type is queried once its details have arrived.
            if (!isSubs)
            {
                queryPurchasesINAPP();
            }
            else
            {
                queryPurchasesSUBS();
            }

            // 这里会回调两次
            if (mSUBSSkuList != null && mSUBSSkuList.size() > 0)
            {
                // With subscriptions configured, two detail responses arrive. The first only sets
                // mIapReady, and the second, of either type, posts onIAPSetupCompleted and
                // onPriceInit.
                if (!mIapReady)
                {
                    mIapReady = true;
                }
                else
                {
                    mAppActivity.runOnGLThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            Log.d("Hello Billing", "onIAPSetupCompleted 1 !!");
                            onIAPSetupCompleted(true);
                            onPriceInit();
                        }
                    });
                }
            }
            else
            {
                // With no subscriptions, the single INAPP response completes setup at once.
                mIapReady = true;
                mAppActivity.runOnGLThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        Log.d("Hello Billing", "onIAPSetupCompleted 2 !!");
                        onIAPSetupCompleted(true);
                        onPriceInit();
                    }
                });
            }
        }
    }

    /**
     * Returns silently before init, before setup is ready or while a purchase is marked in
     * progress. Subscription status comes from membership in mSUBSSkuList, and the flow is
     * launched on the UI thread. If productId has no cached SkuDetails, nothing is launched and no
     * callback is sent.
     */
    public static void purchaseProduct(String productId, boolean isConsume)
    {
        Log.e("Hello Billing", "purchaseProduct !!");
        if (mAppActivity == null) return;
        if (!mIapReady) return;
        if (mIsBuying) return;

        boolean isSubSku = false;
        if (mSUBSSkuList != null && mSUBSSkuList.size() > 0)
        {
            for(String skuTemp : mSUBSSkuList)
            {
                if (productId.equals(skuTemp))
                {
                    isSubSku = true;
                    break;
                }
            }
        }

        if (isSubSku)
        {
            mAppActivity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    for (SkuDetails skuTemp : mSkuDetailsList)
                    {
                        if (skuTemp.getSku().equals(productId))
                        {
                            String oldSku = "";
                            if (mSKUPurchaseMap != null)
                            {
                                // Looks for the first other subscription, in mSUBSSkuList order,
                                // that is marked owned. For example, owning "a" while buying "b"
                                // gives oldSku "a", and its stored token is passed to setOldSku so
                                // Play replaces that subscription.
                                for(String subSku : mSUBSSkuList)
                                {
                                    if (mSKUPurchaseMap.get(subSku) != null &&
                                            mSKUPurchaseMap.get(subSku).booleanValue() == true)
                                    {
                                        if (subSku.equals(productId)) continue;
                                        oldSku = subSku;
                                        Log.e("Hello Billing", "oldSku: " + oldSku);
                                        break;
                                    }
                                }
                            }

                            Log.e("Hello Billing", "BillingFlowParams SUBS !");
                            BillingFlowParams mBillingFlowParams;
                            // An empty oldSku means no other owned subscription was found, so a
                            // plain purchase is built.
                            if (oldSku.equals(""))
                            {
                                // 首次購買
                                mBillingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuTemp).build();
                            }
                            else
                            {
                                // 更新購買
                                mBillingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuTemp)
                                        .setOldSku(oldSku, mSkuOldTokenMap.get(oldSku)).build();
                                mBillingFlowParams.getOldSkuPurchaseToken();
                            }

                            BillingResult responseCode = mBillingClient.launchBillingFlow(mAppActivity, mBillingFlowParams);
                            // A launch error is reported as a failed purchase of productId on the
                            // GL thread. A successful launch reports its outcome later through
                            // purchasesUpdatedListener.
                            if (responseCode.getResponseCode() != BillingClient.BillingResponseCode.OK)
                            {
                                Log.e("Hello Billing", "Error launching purchase flow isSetupDone." + responseCode.getResponseCode());
                                mAppActivity.runOnGLThread(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        onPurchaseCompleted(productId, false);
                                    }
                                });
                            }
                            break;
                        }
                    }
                }
            });
        }
        else
        {
            mAppActivity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    // Consumables and non-consumables both use a plain flow with no old SKU;
                    // handlePurchase later decides whether to consume or acknowledge.
                    for (SkuDetails skuTemp : mSkuDetailsList)
                    {
                        if (skuTemp.getSku().equals(productId))
                        {
                            Log.e("Hello Billing", "BillingFlowParams Consume !");
                            BillingFlowParams mBillingFlowParams =
                                    BillingFlowParams.newBuilder().setSkuDetails(skuTemp).build();
                            BillingResult responseCode = mBillingClient.launchBillingFlow(mAppActivity, mBillingFlowParams);
                            if (responseCode.getResponseCode() != BillingClient.BillingResponseCode.OK)
                            {
                                Log.e("Hello Billing", "Error launching purchase flow isSetupDone." + responseCode.getResponseCode());
                                mAppActivity.runOnGLThread(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        onPurchaseCompleted(productId, false);
                                    }
                                });
                            }
                            break;
                        }
                    }
                }
            });
        }
    }

    /**
     * Requests in-app purchase history; the response goes to an empty listener and changes no
     * state. mBillingClient must already exist.
     */
    public static void queryPurchaseHistory()
    {
        PurchaseHistoryResponseListener listener = new PurchaseHistoryResponseListener()
        {
            @Override
            public void onPurchaseHistoryResponse(@Nullable BillingResult billingResult, List<PurchaseHistoryRecord> list)
            {
            }
        };
        mBillingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP, listener);
    }

    /**
     * Reads cached in-app purchases synchronously. Their count is added to the sync target before
     * any of them is handled, so the counter's threshold already includes them.
     */
    public static void queryPurchasesINAPP()
    {
        Log.e("Hello Billing", "queryPurchasesINAPP Hello! ");
        Purchase.PurchasesResult queryPurchase = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
        if (queryPurchase.getResponseCode() == BillingClient.BillingResponseCode.OK)
        {
            List<Purchase> queryPurchases = queryPurchase.getPurchasesList();
            mMaxPurchaseSynCount += queryPurchases.size();
            for (Purchase purchase : queryPurchases)
            {
                Log.d("Hello Billing", "queryPurchasesINAPP: " + purchase.getSku());
                handlePurchase(purchase);
            }
        }
    }

    /**
     * Same as the in-app query but for subscriptions, adding to the same shared sync target.
     */
    public static void queryPurchasesSUBS()
    {
        Log.e("Hello Billing", "queryPurchasesSUBS Hello! ");
        Purchase.PurchasesResult queryPurchase = mBillingClient.queryPurchases(BillingClient.SkuType.SUBS);
        if (queryPurchase.getResponseCode() == BillingClient.BillingResponseCode.OK)
        {
            List<Purchase> queryPurchases = queryPurchase.getPurchasesList();
            mMaxPurchaseSynCount += queryPurchases.size();
            for (Purchase purchase : queryPurchases)
            {
                Log.d("Hello Billing", "queryPurchasesSUBS: " + purchase.getSku());
                handlePurchase(purchase);
            }
        }
    }

    /**
     * The caller owns this flag; it should be set around a purchase so purchaseProduct ignores
     * repeated requests.
     */
    public static void setIsBuying(boolean isBuying)
    {
        mIsBuying = isBuying;
        Log.e("Hello Billing", "setIsBuying: " + mIsBuying);
    }

    /**
     * Runs once per successful setup: mIsStarted blocks repeats until a failure clears it. It
     * needs mAppActivity from init and defers client creation to the UI thread.
     */
    public static void start()
    {
        Log.e("Hello Billing", "start");
        if (mIsStarted) return;
        mIsStarted = true;

        mAppActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                initialize();
            }
        });
    }

    /**
     * Does nothing before the client exists or once setup is ready. On success it fires one
     * details query per configured product type; on failure it clears mIsStarted and reports a
     * failed setup.
     */
    public static void startConnection()
    {
        if (mBillingClient == null || mIapReady) return;

        Log.e("Hello Billing", "startConnection!");
        mBillingClient.startConnection(new BillingClientStateListener()
        {
            @Override
            public void onBillingSetupFinished(@Nullable BillingResult billingResult)
            {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                {
                    Log.e("Hello Billing", "onBillingSetupFinished!");
                    SkuDetailsParams.Builder skuDetailsParamsBuilder = SkuDetailsParams.newBuilder();
                    if (mINAPPSkuList != null && mINAPPSkuList.size() > 0)
                    {
                        skuDetailsParamsBuilder.setSkusList(mINAPPSkuList).setType(BillingClient.SkuType.INAPP);
                        SkuDetailsResponseListener listener = new SkuDetailsResponseListener()
                        {
                            @Override
                            public void onSkuDetailsResponse(@NonNull BillingResult inappBillingResult, List<SkuDetails> inappSkuDetails)
                            {
                                Log.e("Hello Billing", "querySkuDetailsAsync INAPP!");
                                onSkuDetailsResponseCallBack(inappBillingResult, inappSkuDetails, false);
                            }
                        };
                        mBillingClient.querySkuDetailsAsync(skuDetailsParamsBuilder.build(), listener);
                    }

                    if (mSUBSSkuList != null && mSUBSSkuList.size() > 0)
                    {
                        skuDetailsParamsBuilder.setSkusList(mSUBSSkuList).setType(BillingClient.SkuType.SUBS);
                        SkuDetailsResponseListener listener = new SkuDetailsResponseListener()
                        {
                            @Override
                            public void onSkuDetailsResponse(@NonNull BillingResult subsBillingResult, List<SkuDetails> subsSkuDetails)
                            {
                                Log.e("Hello Billing", "querySkuDetailsAsync SUBS!");
                                onSkuDetailsResponseCallBack(subsBillingResult, subsSkuDetails, true);
                            }
                        };
                        mBillingClient.querySkuDetailsAsync(skuDetailsParamsBuilder.build(), listener);
                    }
                }
                else
                {
                    mIsStarted = false;
                    mAppActivity.runOnGLThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            onIAPSetupCompleted(false);
                        }
                    });
                }
            }

            @Override
            public void onBillingServiceDisconnected()
            {
                Log.e("Hello Billing", "onBillingServiceDisconnected!");
                // Retries once, since MAX_RELOAD_TIMES is 1; a further disconnect reports failure.
                // Once mIapReady is true, the retried startConnection returns at once without
                // reconnecting.
                if (mReloadTimes < MAX_RELOAD_TIMES)
                {
                    mReloadTimes++;
                    startConnection();
                }
                else
                {
                    Log.e("Hello Billing", "Problem setting up in-app billing: ");
                    mAppActivity.runOnGLThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            onIAPSetupCompleted(false);
                            mIsStarted = false;
                        }
                    });
                }
            }
        });
    }

    /**
     * Re-sends onProductsSyncCompleted only if the restore pass already finished. Otherwise it
     * returns, and the notification comes later from handlePurchase when the counter reaches its
     * target.
     */
    public static void syncProductsStatus()
    {
        if (mAppActivity == null) return;
        Log.i("Hello Billing", "syncProductsStatus !");
        if (mIsPurchaseSyncing)
        {
            mAppActivity.runOnGLThread(new Runnable()
            {
                @Override
                public void run()
                {
                    onProductsSyncCompleted();
                }
            });
        }
    }
}
