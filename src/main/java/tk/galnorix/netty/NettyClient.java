/*
 * Owns one Netty event loop and at most one open channel. start closes any previous channel, keeps
 * or creates the one-thread loop and connects asynchronously; the channel is stored when the
 * connect succeeds and in channelActive, where the first heartbeat goes out. LinkHandler runs on
 * the loop thread and turns reads, idle events and closes into Handler messages through report,
 * which stays silent once stop has run. stop closes the channel and shuts the loop down, so a
 * later start builds a new loop.
 */
package tk.galnorix.netty;

import android.net.Uri;
import android.os.Handler;

import com.orhanobut.logger.Logger;

import java.util.concurrent.TimeUnit;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;
import io.netty.handler.timeout.IdleStateHandler;

/**
 * TCP link to the platform (NettyConfig.address and port). It sends the heartbeat when the link
 * opens and whenever it has been idle for allIdleTime, and reports to the Handler: what 1 with the
 * bytes received, or one of the disconnect codes below, after which NettyConfig calls start()
 * again.
 * <p>
 * The system properties "netty.host" and "netty.port", read at each start(), point the link at
 * another server (a test or the launcher sets them to the stand-in live server).
 */
public class NettyClient {
    /** The link closed. */
    public static final int DISCONNECTED = 200;
    /** Connecting failed. */
    public static final int CONNECT_FAILED = 105;

    /**
     * Supplies the heartbeat bytes; while it is null no heartbeat is sent.
     */
    private HeartBeatListener mHeartBeatListener;
    private Handler mHandler;
    private EventLoopGroup mGroup;
    /**
     * Set under this object's lock by start, stop, the connect listener and channelActive.
     */
    private Channel mChannel;
    /**
     * volatile because report reads it on the loop thread while start and stop write it on the
     * caller's thread.
     */
    private volatile boolean stopped;

    public void addHeartBeat(HeartBeatListener listener) {
        mHeartBeatListener = listener;
    }

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    public synchronized void start() {
        // Cleared first so messages from the new link are reported again after an earlier stop.
        stopped = false;
        // Closes any previous link so that only one is open at a time.
        if (mChannel != null) {
            mChannel.close();
            mChannel = null;
        }
        // The loop outlives restarts and is shut down only by stop; one thread serves the single
        // channel.
        if (mGroup == null) {
            mGroup = new NioEventLoopGroup(1);
        }
        // getHost keeps only the host part of the address, without scheme, port or path.
        String host = System.getProperty("netty.host", Uri.parse(NettyConfig.address).getHost());
        // Integer.getInteger falls back to NettyConfig.port when the property is absent or not a
        // number.
        int port = Integer.getInteger("netty.port", NettyConfig.port);
        Bootstrap bootstrap = new Bootstrap()
                .group(mGroup)
                .channel(NioSocketChannel.class)
                .option(ChannelOption.SO_KEEPALIVE, true)
                .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 10 * 1000)
                .handler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        // Times are in milliseconds; the ALL_IDLE event of this handler drives the
                        // heartbeat, and Netty turns off any check whose time is 0.
                        ch.pipeline().addLast(new IdleStateHandler(NettyConfig.readerIdleTime,
                                NettyConfig.writerIdleTime, NettyConfig.allIdleTime, TimeUnit.MILLISECONDS));
                        ch.pipeline().addLast(new LinkHandler());
                    }
                });
        // The listener runs on the loop thread when the attempt finishes, either way.
        bootstrap.connect(host, port).addListener((ChannelFuture future) -> {
            if (future.isSuccess()) {
                synchronized (NettyClient.this) {
                    mChannel = future.channel();
                }
                Logger.d("netty 连接成功 " + host + ":" + port);
            } else {
                Logger.e("netty 连接失败 " + host + ":" + port);
                report(CONNECT_FAILED, "");
            }
        });
    }

    public synchronized void stop() {
        // Set before closing so the close below does not report DISCONNECTED, which would start
        // the link again.
        stopped = true;
        if (mChannel != null) {
            mChannel.close();
            mChannel = null;
        }
        if (mGroup != null) {
            // No quiet period and at most one second, so shutting down does not wait for further
            // tasks.
            mGroup.shutdownGracefully(0, 1, TimeUnit.SECONDS);
            mGroup = null;
        }
    }

    /**
     * The bytes are copied into a new buffer, so the caller may reuse its array; nothing is sent
     * when data is null or there is no active link.
     */
    public void sentData(byte[] data) {
        // Read once into a local so the check and the write use the same channel even if start or
        // stop replaces the field meanwhile.
        Channel channel = mChannel;
        if (data != null && channel != null && channel.isActive()) {
            channel.writeAndFlush(Unpooled.copiedBuffer(data));
        }
    }

    private void sendHeartBeat() {
        if (mHeartBeatListener != null) {
            sentData(mHeartBeatListener.getHeartBeat());
        }
    }

    private void report(int what, Object obj) {
        // Dropped after stop or while no Handler is set.
        if (!stopped && mHandler != null) {
            // The message is bound to the Handler, so it is handled on that Handler's Looper
            // thread, not the loop thread.
            mHandler.obtainMessage(what, obj).sendToTarget();
        }
    }

    private class LinkHandler extends ChannelInboundHandlerAdapter {
        @Override
        public void channelActive(ChannelHandlerContext ctx) {
            synchronized (NettyClient.this) {
                mChannel = ctx.channel();
            }
            sendHeartBeat();
        }

        @Override
        public void channelRead(ChannelHandlerContext ctx, Object msg) {
            // The pipeline has no decoder, so msg is the raw ByteBuf and each report carries
            // whatever chunk TCP delivered, not a whole frame.
            ByteBuf buf = (ByteBuf) msg;
            try {
                byte[] bytes = new byte[buf.readableBytes()];
                buf.readBytes(bytes);
                report(1, bytes);
            } finally {
                // Released here because this handler consumes the message and passes nothing down
                // the pipeline.
                buf.release();
            }
        }

        @Override
        public void userEventTriggered(ChannelHandlerContext ctx, Object evt) {
            // Nothing read or written for allIdleTime: the heartbeat keeps the link alive.
            if (evt instanceof IdleStateEvent && ((IdleStateEvent) evt).state() == IdleState.ALL_IDLE) {
                sendHeartBeat();
            }
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) {
            // Runs for every close of an open link, whether the peer closed it, exceptionCaught
            // did or start replaced it.
            report(DISCONNECTED, "");
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            // Closing reports DISCONNECTED through channelInactive.
            Logger.e("netty 异常：" + cause);
            // Logs the cause and closes the link rather than keeping it open after an error.
            ctx.close();
        }
    }
}
