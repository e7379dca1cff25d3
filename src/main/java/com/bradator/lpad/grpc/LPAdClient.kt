/*
 * Builds an OkHttp gRPC channel to the configured server and trusts only the CA certificates read
 * from the ca.crt asset. The secondary constructor first checks for validated Wi-Fi plus server
 * reachability. If that check fails, it asks ConnectivityManager for a cellular internet network,
 * and once that network is delivered, stores it and its socket factory. buildChannel then resolves
 * the host and opens sockets through that network. If buildChannel runs before the network
 * arrives, it falls back to the plain target address and default sockets. createLPAdClient picks
 * the request handler from the device's mode.
 */
package com.bradator.lpad.grpc

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.util.Log
import com.bradator.lpad.ConfigUtils
import com.bradator.lpad.DirectTransport
import com.bradator.lpad.PrivateInterfaceImpl
import com.bradator.lpad.ProxyService
import com.bradator.lpad.device.AbstractPbDevice
import com.bradator.lpad.device.EuiccDeviceInfo
import io.grpc.ManagedChannel
import io.grpc.okhttp.OkHttpChannelBuilder
import java.io.IOException
import java.io.InputStream
import java.net.InetAddress
import java.net.UnknownHostException
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.CertificateFactory
import javax.net.SocketFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import okhttp3.Dns

class LPAdClient(
    val context: Context,
    serverAddress: String,
    device: EuiccDeviceInfo,
    client: ProxyService
) : GrpcClient(serverAddress, device, client) {

    /**
     * Asset name read both for channel TLS trust and for the private interface.
     */
    private val caCertPath = "ca.crt"

    /**
     * Stays null until the cellular network callback fires, so sockets then come from the default
     * factory.
     */
    private var socketFactory: SocketFactory? = null

    private var network: Network? = null

    constructor(context: Context, device: EuiccDeviceInfo, client: ProxyService) : this(
        context,
        ConfigUtils.getServerHost() + ":" + ConfigUtils.getServerPort(),
        device,
        client
    ) {

        // Can block for the DNS lookup plus up to 3000 ms of reachability probing.
        val hasWifi = isWifiAvailable()
        Log.d(TAG, "isWifiAvailable: $hasWifi")

        if (!hasWifi) {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkRequest = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)

            connectivityManager.requestNetwork(
                networkRequest.build(),
                object : ConnectivityManager.NetworkCallback() {
                    override fun onAvailable(network: Network) {
                        super.onAvailable(network)
                        this@LPAdClient.network = network
                        val dns = Dns { hostname ->
                            return@Dns network.getAllByName(hostname).toList()
                        }
                        socketFactory = network.socketFactory
                    }
                })
        }
    }


    override fun buildChannel(serverAddress: String): ManagedChannel {
        // Takes the first address the stored network resolves for the server host. With no stored
        // network, ip is null and forTarget is used.
        val ip = network?.getAllByName(ConfigUtils.getServerHost())?.get(0)?.hostAddress
        Log.d(TAG, "buildChannel: $serverAddress = $ip")

        // The IP branch takes its port from grpc_server_port (8980 if unset), not from
        // serverAddress.
        val channelBuilder = if (ip != null)
            OkHttpChannelBuilder
                .forAddress(
                    ip,
                    ConfigUtils.getConfig("grpc_server_port", "8980").toInt()
                )
        else
            OkHttpChannelBuilder
                .forTarget(serverAddress)

        socketFactory?.let {
            channelBuilder.socketFactory(it)
        }

        // With the default being the server host, this normally applies, so connecting by raw IP
        // still presents the host name as the authority.
        if (ConfigUtils.getConfig("override_authority", ConfigUtils.getServerHost()) != null)
            channelBuilder.overrideAuthority(
                ConfigUtils.getConfig(
                    "override_authority",
                    ConfigUtils.getServerHost()
                )
            )

        var sslSocketFactory: SSLSocketFactory? = null
        // Opened outside the try, so a missing asset throws out of buildChannel.
        val inputStreams: Array<InputStream> = arrayOf(context.assets.open(caCertPath))
        try {
            val cf = CertificateFactory.getInstance("X.509")

            val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
            // Loading null creates an empty key store, so only the asset's certificates become
            // trusted.
            keyStore.load(null)
            var index = 0
            inputStreams.forEach { ins: InputStream ->
                val certificates = cf.generateCertificates(ins)
                certificates.forEach { certificate ->
                    keyStore.setCertificateEntry(index.toString(), certificate)
                    index += 1
                }
                try {
                    ins.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            val sslContext = SSLContext.getInstance("TLS")
            val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            tmf.init(keyStore)
            sslContext.init(null, tmf.trustManagers, SecureRandom())
            sslSocketFactory = sslContext.socketFactory
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return channelBuilder.sslSocketFactory(sslSocketFactory).build()
    }

    fun isServerReachable(): Boolean {
        val reachable: Boolean
        val ip = ConfigUtils.getServerHost()
        try {
            val address = InetAddress.getByName(ip)
            // Returns false if no reply arrives within 3000 ms. Only unknown hosts are caught
            // here.
            reachable = address.isReachable(3000)
        } catch (e: UnknownHostException) {
            e.printStackTrace()
            return false
        }
        return reachable
    }

    fun isWifiAvailable(): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // On API 23 and later, the active network must be Wi-Fi, validated, and able to reach the
        // server. Older versions check reachability alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val nw = connectivityManager.activeNetwork
            val actNw = connectivityManager.getNetworkCapabilities(nw)
            return actNw != null &&
                    actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) &&
                    actNw.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
                    isServerReachable()
        }
        return isServerReachable()
    }

    /**
     * Opens a fresh stream on each call and closes it as soon as the constructor returns.
     */
    override fun getPrivateInterface(): PrivateInterfaceImpl =
        context.assets.open(caCertPath).use {
            PrivateInterfaceImpl(true, it)
        }

    companion object {

        private const val TAG = "com.bradator.lpad.grpc.LPAdClient"

        /**
         * Throws IllegalArgumentException when the device has no info. SCard mode talks through
         * DirectTransport, and other modes go through ProtobufProxyHandler.
         */
        fun createLPAdClient(context: Context, device: AbstractPbDevice): LPAdClient {
            val deviceInfo =
                device.deviceInfo ?: run {
                    Log.e(TAG, "createLPAdClient error. Device info is missing!!!")
                    throw IllegalArgumentException("Device info is missing!")
                }
            val client =
                if (device.isSCardMode)
                    EuiccRequestHandler(DirectTransport(device))
                else ProtobufProxyHandler(device, true)
            return LPAdClient(context, deviceInfo, client)
        }
    }
}
