package com.google.android.gms.auth.api.signin;

import com.google.android.gms.fitness.FitnessOptions;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for a Google account on the phone, with the Fit access the user granted it.
 */
public class GoogleSignInAccount {

    /** The options the user granted this account, in the order granted. */
    public final List<FitnessOptions> granted = new CopyOnWriteArrayList<>();
}
