/*
 * Contract for data from the server's update and init replies: cached lookups such as record
 * types, web addresses, currencies, snap info, car lists and the user profile, plus ways to
 * refresh them.
 */
package com.cysaria.domain.logic;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.cysaria.domain.model.RecordTypeGroupInfo;
import com.cysaria.domain.model.RecordTypeInfo;
import com.cysaria.domain.model.WebAddressMap;
import com.cysaria.v3.model.CurrencyInfo;
import com.cysaria.v3.model.InitInfo;
import com.cysaria.v3.model.Update;
import com.cysaria.v3.model.User;
import com.cysaria.v3.ui.snap.model.SnapsInfo;

import java.util.List;

import kotlin.Pair;

import rx.Observable;
import rx.Subscription;

public interface UpdateLogic {

    RecordTypeGroupInfo getRecordTypeGroupInfo();

    RecordTypeInfo getRecordTypeInfo();

    WebAddressMap getWebAddresses();

    CurrencyInfo getCurrencyInfo();

    SnapsInfo getSnapsInfo();

    /**
     * Each car pair holds an id and a name.
     */
    Pair<Long, String> getCarGenerationIdNamePair();

    List<Pair<Long, String>> getActiveCarsIdNamePair();

    User getUserProfileCache();

    /**
     * The caller owns the returned Subscription and must unsubscribe it to stop delivery.
     */
    Subscription observeUpdates(Function1<Object, Unit> onUpdate, Function1<Throwable, Unit> onError);

    int getMaxSnapText();

    Observable<User> userProfileObservable();

    /**
     * updateFromInit and saveUpdateInfo take their data as an argument, while performUpdate takes
     * none and returns an Observable of the Update.
     */
    void updateFromInit(InitInfo initInfo);

    void saveUpdateInfo(Update update);

    Observable<Update> performUpdate();
}
