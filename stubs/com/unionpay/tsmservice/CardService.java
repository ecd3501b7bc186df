package com.unionpay.tsmservice;

import android.os.Parcel;

import java.util.*;

// STAND-IN for the card service client, the library that talks to the phone's secure element.
public final class CardService {
    // The phone's cards, id to name; the host puts them in.
    public static final Map<String, String> cards = new LinkedHashMap<>();

    // As over IPC: the count, then each id and name.
    public static Parcel listCards() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(cards.size());
        for (Map.Entry<String, String> card : cards.entrySet()) {
            parcel.writeString(card.getKey());
            parcel.writeString(card.getValue());
        }
        parcel.setDataPosition(0);
        return parcel;
    }

    // Fails with the service's error code when the card is not on the phone.
    public static String readCard(String id) {
        if (!cards.containsKey(id)) throw new IllegalStateException("1003100020");
        return id;
    }
}
