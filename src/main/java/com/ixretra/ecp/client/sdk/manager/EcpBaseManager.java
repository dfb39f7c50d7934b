/*
 * Holds the configuration, router and Android context that the subclassed managers share. It also
 * reads the current session's country and username for them. The router is looked up once from the
 * configuration when the manager is constructed.
 */
package com.ixretra.ecp.client.sdk.manager;

import android.content.Context;

import com.ixretra.ecp.client.sdk.exception.EcpException;
import com.ixretra.ecp.client.sdk.router.EcpRouter;
import com.ixretra.ecp.client.sdk.session.EcpSessionKeeper;

public abstract class EcpBaseManager
{
    private EcpConfiguration mEcpConfiguration;
    private EcpRouter mEcpRouter;

    private Context context;

    /**
     * Package-private, so only managers in this package can extend it. The router is fetched here
     * with this configuration and is not fetched again later.
     */
    EcpBaseManager(Context context, EcpConfiguration ecpConfiguration)
    {
        this.mEcpConfiguration = ecpConfiguration;
        this.mEcpRouter = EcpRouter.Companion.getInstance(mEcpConfiguration);

        this.context = context;
    }

    public EcpRouter getRouter()
    {
        return mEcpRouter;
    }

    public EcpConfiguration getEcpConfiguration()
    {
        return mEcpConfiguration;
    }

    protected String country() throws EcpException
    {
        return EcpSessionKeeper.getInstance().getCountry();
    }

    /**
     * Returns the session username, which this class treats as the email address. The lookup may
     * throw EcpException.
     */
    protected String email() throws EcpException
    {
        return EcpSessionKeeper.getInstance().getUsername();
    }

    protected Context getContext()
    {
        return context;
    }
}
