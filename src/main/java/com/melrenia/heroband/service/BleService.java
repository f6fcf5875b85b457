/*
 * Holds the GATT link to the band at the stored address and is the app's channel to it. After
 * service discovery the callback spaces out the setup writes. Notifications flow through
 * onBandFrame into app broadcasts or backend uploads. Bound activities reach the service through
 * BleBinder to start or stop sampling and to send results. Offline frames arm timerHandler, and
 * finishOfflineUpload ends that round; uploads chain the config first, then the batch of offline
 * heart rates. Every write goes to the one write characteristic and is skipped until the service
 * has been found.
 */
package com.melrenia.heroband.service;

import android.app.Service;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.melrenia.heroband.http.HealthRequest;
import com.melrenia.heroband.model.HealthResult;
import com.melrenia.heroband.settings.UserSettings;
import com.melrenia.heroband.tables.LogUtils;
import com.melrenia.heroband.tables.PrefsUtil;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

/**
 * The connection to the band at the stored address: sets the band up once its services are
 * found, turns what it notifies into broadcasts and uploads what it stored.
 */
public class BleService extends Service
{
    /**
     * Static, so activities can read it without a binding. startSampling sets it, but stopSampling
     * leaves it set, so the caller must clear it.
     */
    public static boolean measuring;
    /**
     * Each offline frame clears it.
     */
    static boolean offlineTimerRunning;
    public static final UUID serviceUuid = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID ppgCharacteristicUuid = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    public static final UUID writeCharacteristicUuid = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    /**
     * The standard Bluetooth client characteristic configuration descriptor; writing it turns
     * notifications on at the band.
     */
    public static final UUID notifyDescriptorUuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * The value offlineRetryCount takes when an offline round begins.
     */
    static final int OFFLINE_TICKS = 10;

    /**
     * Setup steps are posted here so they run on the main thread, spaced apart, and not on the
     * GATT callback thread.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    final OfflineHeartRateTimerHandler timerHandler = new OfflineHeartRateTimerHandler(this);
    UserSettings userProfile;
    /**
     * A second UserSettings, used for the cycle data and for the isUploaded bookkeeping.
     */
    UserSettings healthDataManager;
    String deviceAddress;
    final int syncKey = 0x5AA5;
    BluetoothGatt bluetoothGatt;
    BluetoothGattService gattService;
    BluetoothGattCharacteristic ppgCharacteristic;
    /**
     * The last cycle parameters sent to the band. uploadSwitchData reports them, so they are zero
     * until sendCycleSettings has run.
     */
    int cycleParam1, cycleParam2, cycleParam3, cycleParam4, cycleParam5, cycleParam6, cycleParam7, cycleParam8, cycleParam9;
    JSONObject bloodPressureJson;
    JSONObject configJson;
    /**
     * Holds the comma-separated heart rates of the current offline transfer under "heart_rate". It
     * is reset once that exact string is marked uploaded.
     */
    JSONObject offlineHeartRateJson = new JSONObject();
    /**
     * While this is set, further blood-pressure frames are not uploaded.
     */
    HealthRequest pendingRequest;
    /**
     * 0 means no offline round is being timed; onOfflineFrame sets it to OFFLINE_TICKS, and
     * finishOfflineUpload sets it back to 0.
     */
    int offlineRetryCount;

    public class BleBinder extends Binder
    {
        public BleService getService()
        {
            return BleService.this;
        }
    }

    /**
     * The gatt callback: sets the band up once its services are found and reads its frames.
     */
    class BleTaskScheduler extends BluetoothGattCallback
    {
        final BleService service = BleService.this;

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState)
        {
            // Only a connect triggers discovery; every other state change is ignored here.
            if (newState == BluetoothProfile.STATE_CONNECTED)
                gatt.discoverServices();
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status)
        {
            // This is null if the band lacks the service, in which case every write returns false.
            gattService = gatt.getService(serviceUuid);
            Runnable steps[] = {new EnableCharacteristicRunnable(this, gatt), new SyncTimeRunnable(this),
                    new SendPersonalInfoRunnable(this), new SendTargetStepsRunnable(this), new SendLanguageTypeRunnable(this),
                    new SendCalibrationDataRunnable(this), new SendCycleSettingsRunnable(this), new SendSwitchDataRunnable(this)};
            // Step i runs 500 * (i + 1) ms after discovery: notifications are enabled at 500 ms
            // and the eighth step runs at 4000 ms. Android GATT accepts one outstanding operation
            // at a time, so each write has time to finish before the next.
            for (int i = 0; i < steps.length; i++)
                mainHandler.postDelayed(steps[i], 500L * (i + 1));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic)
        {
            // getValue returns the bytes this notification set on the characteristic.
            onBandFrame(characteristic.getValue());
        }
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        userProfile = new UserSettings(this);
        healthDataManager = new UserSettings(this);
        deviceAddress = PrefsUtil.getString(this, "bracelet_mac", "");
        // Without a stored address no connection is made and bluetoothGatt stays null. autoConnect
        // false makes a direct connection attempt.
        if (!deviceAddress.equals(""))
            bluetoothGatt = ((BluetoothManager)getSystemService(BLUETOOTH_SERVICE)).getAdapter().getRemoteDevice(deviceAddress)
                    .connectGatt(this, false, new BleTaskScheduler());
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        // Each bind gets a new binder, but every binder returns this same service.
        return new BleBinder();
    }

    @Override
    public void onDestroy()
    {
        disconnect();
        super.onDestroy();
    }

    void enableNotification(String name, BluetoothGatt gatt, BluetoothGattCharacteristic characteristic)
    {
        LogUtils.log("BleService", "notify " + name);
        gatt.setCharacteristicNotification(characteristic, true);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(notifyDescriptorUuid);
        // setCharacteristicNotification only routes notifications locally; the band starts sending
        // them once this descriptor write reaches it.
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        gatt.writeDescriptor(descriptor);
    }

    private boolean write(byte data[], int writeType)
    {
        // Before discovery, or after disconnect, nothing is written.
        if (gattService == null)
            return false;
        BluetoothGattCharacteristic characteristic = gattService.getCharacteristic(writeCharacteristicUuid);
        characteristic.setWriteType(writeType);
        characteristic.setValue(data);
        // Returns false when the stack refuses the write, for example while another operation is
        // pending.
        return bluetoothGatt.writeCharacteristic(characteristic);
    }

    /** Writes with the band's answer. */
    void writeCommand(byte data[])
    {
        write(data, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
    }

    /** Writes without waiting for the band's answer. */
    boolean sendCommand(byte data[])
    {
        return write(data, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
    }

    /** Sends a named command with its key, if the band at address is the connected one. */
    boolean sendCommand(String name, int key, String address)
    {
        LogUtils.log("BleService", name + " -> " + address);
        // Without a connection, or with a different band connected, nothing is sent and false is
        // returned.
        return bluetoothGatt != null && bluetoothGatt.getDevice().getAddress().equals(address)
                && sendCommand(PacketBuilder.frame(PacketBuilder.SYS, key));
    }

    void sendSyncTime()
    {
        Calendar now = Calendar.getInstance();
        // Calendar months are 0-based, hence the + 1, so January goes out as 1.
        writeCommand(PacketBuilder.frame(PacketBuilder.TIME, now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
                now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND)));
    }

    /**
     * The cycle parameters are month, day and period length of the next three periods after the
     * stored cycle start (all 0 without one).
     */
    void sendCycleSettings()
    {
        int params[] = new int[9];
        String start[] = healthDataManager.getCycleStartDay().split("-");
        // A start that does not split into three parts sends nine zeros; three parts that are not
        // numbers make parseInt throw.
        if (start.length == 3)
        {
            Calendar day = Calendar.getInstance();
            day.set(Integer.parseInt(start[0]), Integer.parseInt(start[1]) - 1, Integer.parseInt(start[2]));
            for (int i = 0; i < 9; i += 3)
            {
                // Each round moves one cycle length past the previous date, so with a 28-day cycle
                // the band gets the dates 28, 56 and 84 days after the start.
                day.add(Calendar.DAY_OF_YEAR, healthDataManager.getCycleLength());
                params[i] = day.get(Calendar.MONTH) + 1;
                params[i + 1] = day.get(Calendar.DAY_OF_MONTH);
                params[i + 2] = healthDataManager.getPeriodLength();
            }
        }
        cycleParam1 = params[0];
        cycleParam2 = params[1];
        cycleParam3 = params[2];
        cycleParam4 = params[3];
        cycleParam5 = params[4];
        cycleParam6 = params[5];
        cycleParam7 = params[6];
        cycleParam8 = params[7];
        cycleParam9 = params[8];
        writeCommand(PacketBuilder.frame(PacketBuilder.CYCLE, params));
    }

    public void startSampling()
    {
        measuring = true;
        // The flag is set before the write, so it reads true even if the write is not sent.
        writeCommand(PacketBuilder.frame(PacketBuilder.SAMPLING, 1));
    }

    public void stopSampling()
    {
        writeCommand(PacketBuilder.frame(PacketBuilder.SAMPLING, 0));
    }

    public void sendJiaozhun(int diastolic, int systolic)
    {
        // The argument order differs: this method takes diastolic first, while PacketBuilder.build
        // takes systolic first.
        sendCommand(PacketBuilder.build(systolic, diastolic));
    }

    public void sendResult(HealthResult result)
    {
        // Throws NumberFormatException if any result field is not an integer string.
        writeCommand(PacketBuilder.frame(PacketBuilder.RESULT, Integer.parseInt(result.getHeartRate()),
                Integer.parseInt(result.getSystolic()), Integer.parseInt(result.getDiastolic())));
    }

    public void disconnect()
    {
        if (bluetoothGatt != null)
        {
            bluetoothGatt.disconnect();
            // close releases the GATT client. The nulling below makes later writes and sendCommand
            // return false.
            bluetoothGatt.close();
        }
        bluetoothGatt = null;
        gattService = null;
    }

    void onBandFrame(byte frame[])
    {
        // A frame that parse rejects comes back as null and is dropped. frame[1] selects the case,
        // masked to 0-255.
        int values[] = PacketBuilder.parse(frame);
        if (values == null)
            return;
        Intent intent = new Intent();
        switch (frame[1] & 0xFF)
        {
        case PacketBuilder.ECG:
            intent.setAction("TAG_SEND_ECG_ACTION");
            // values[0] goes out as ecg_tuoluo and the remaining values as the ECG samples.
            intent.putExtra("ecg_tuoluo", values[0]);
            intent.putExtra("ecg_data", Arrays.copyOfRange(values, 1, values.length));
            sendBroadcast(intent);
            break;

        case PacketBuilder.PPG:
            intent.setAction("TAG_SEND_PPG_ACTION");
            intent.putExtra("ppg_data", values);
            sendBroadcast(intent);
            break;

        case PacketBuilder.HEART:
            intent.setAction("TAG_SEND_HEART_ACTION");
            intent.putExtra("ecg_heart", values[0]);
            sendBroadcast(intent);
            break;

        case PacketBuilder.BLOOD_PRESSURE:
            // One blood-pressure upload at a time, and none of a record already uploaded.
            JSONObject json = pressureJson(values);
            if (pendingRequest == null && !healthDataManager.isUploaded("blood_pressure", json.toString()))
            {
                bloodPressureJson = json;
                pendingRequest = new UploadCallbackListener(this, this, null, null);
                upload(pendingRequest, "health/blood_pressure", bloodPressureJson);
            }
            break;

        case PacketBuilder.OFFLINE_BLOOD_PRESSURE:
            onOfflineFrame();
            // Each offline blood-pressure record is uploaded on arrival, with no duplicate check.
            upload(new OfflineBloodPressureResponseListener(this, this, null, null), "health/offline_blood_pressure", pressureJson(values));
            break;

        case PacketBuilder.OFFLINE_HEART_RATE:
            // An offline ECG record: its heart rate, then its samples.
            onOfflineFrame();
            // The samples are sent as one string: Arrays.toString gives "[1, 2, 3]" and the regex
            // strips the brackets and spaces to "1,2,3".
            upload(new OfflineHeartRateResponseListener(this, this, null, null), "health/offline_heart_rate", json("heart_rate", values[0],
                    "ecg", Arrays.toString(Arrays.copyOfRange(values, 1, values.length)).replaceAll("[\\[\\] ]", "")));
            String rates = offlineHeartRateJson.optString("heart_rate");
            // Appends this record's heart rate to the batch, so "72" becomes "72,75". The object
            // is rebuilt with that one key.
            offlineHeartRateJson = json("heart_rate", rates.equals("") ? "" + values[0] : rates + "," + values[0]);
            break;
        }
    }

    /**
     * An offline frame keeps the timer running; the first one of a transfer starts it, and a new
     * batch of heart rates once the last one is uploaded.
     */
    private void onOfflineFrame()
    {
        offlineTimerRunning = false;
        if (offlineRetryCount == 0)
        {
            offlineRetryCount = OFFLINE_TICKS;
            // A batch whose exact string was already uploaded starts over, so a finished
            // transfer's rates are not sent again with the next one.
            if (healthDataManager.isUploaded("heart_rate", offlineHeartRateJson.toString()))
                offlineHeartRateJson = new JSONObject();
            // The first tick comes a second from now; later frames do not re-arm it while
            // offlineRetryCount is non-zero.
            timerHandler.sendEmptyMessageDelayed(1, 1000L);
        }
    }

    void finishOfflineUpload()
    {
        // Stops the pending tick and marks no round in progress, so the next offline frame starts
        // a new one. The heart-rate step runs 200 ms later on the main thread.
        timerHandler.removeMessages(1);
        offlineRetryCount = 0;
        mainHandler.postDelayed(new OfflineHeartRateUploadRunnable(this), 200L);
    }

    void uploadSwitchData()
    {
        // The config record holds the stored cycle start and length plus the nine parameters last
        // sent, joined with commas.
        configJson = json("cycle_start", healthDataManager.getCycleStartDay(), "cycle_length", healthDataManager.getCycleLength(),
                "cycle_params", cycleParam1 + "," + cycleParam2 + "," + cycleParam3 + "," + cycleParam4 + "," + cycleParam5 + ","
                        + cycleParam6 + "," + cycleParam7 + "," + cycleParam8 + "," + cycleParam9);
        // A config already uploaded is skipped, and the chain goes straight on to the heart rates.
        if (healthDataManager.isUploaded("config", configJson.toString()))
            continueConfigUpload();
        else
            upload(new ConfigUploadListener(this, this, null, null), "health/config", configJson);
    }

    /** After the config, the heart rates of the offline transfer. */
    void continueConfigUpload()
    {
        // Nothing is sent while the batch is empty or its exact string was already uploaded.
        if (offlineHeartRateJson.has("heart_rate") && !healthDataManager.isUploaded("heart_rate", offlineHeartRateJson.toString()))
            upload(new HeartRateUploadListener(this, this, null, null), "health/heart_rate", offlineHeartRateJson);
    }

    private JSONObject pressureJson(int values[])
    {
        return json("systolic", values[0], "diastolic", values[1], "heart_rate", values[2]);
    }

    private static JSONObject json(Object... pairs)
    {
        Map<String, Object> map = new HashMap<>();
        // Even positions are keys, cast to String, and odd positions are values; an odd count
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < pairs.length; i += 2)
            map.put((String)pairs[i], pairs[i + 1]);
        return new JSONObject(map);
    }

    private void upload(HealthRequest request, String path, JSONObject json)
    {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", PrefsUtil.getString(this, "uid", ""));
        // Flattens the record alongside uid; a record key named uid would replace it.
        for (Iterator<String> keys = json.keys(); keys.hasNext(); )
        {
            String key = keys.next();
            params.put(key, json.opt(key));
        }
        // The request is its own listener, so the subclass passed in handles the reply.
        request.post(path, params);
    }
}
