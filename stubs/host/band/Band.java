/*
 * Stand-in for the health band (not the real device): through Robolectric's Bluetooth shadows it
 * answers the app's connection to its address, keeps every frame the app writes and, while
 * sampling, notifies ECG, PPG and heart-rate frames built from a heartbeat signal it generates.
 */
package band;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import com.melrenia.heroband.service.BleService;
import com.melrenia.heroband.service.PacketBuilder;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.ArrayList;
import java.util.List;

public class Band extends BluetoothGattCallback implements ShadowBluetoothDevice.BluetoothGattConnectionInterceptor {
    /** 250 samples a second, a beat every PERIOD samples (72 a minute). */
    static final int RATE = 250, PERIOD = 208;

    /** Every frame the app wrote, oldest first. */
    public final List<byte[]> received = new ArrayList<>();
    private final String address;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BluetoothGattService service = new BluetoothGattService(BleService.serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
    private final BluetoothGattCharacteristic notifier = new BluetoothGattCharacteristic(BleService.ppgCharacteristicUuid,
            BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private boolean notifying, sampling;
    private int sample;

    public Band(String address) {
        this.address = address;
        notifier.addDescriptor(new BluetoothGattDescriptor(BleService.notifyDescriptorUuid, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notifier);
        service.addCharacteristic(new BluetoothGattCharacteristic(BleService.writeCharacteristicUuid,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        ShadowBluetoothDevice device = Shadow.extract(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address));
        device.setGattConnectionInterceptor(this);
    }

    @Override
    public void onNewGattConnection(BluetoothGatt gatt) {
        this.gatt = gatt;
        ShadowBluetoothGatt shadow = Shadow.extract(gatt);
        app = shadow.getGattCallback();
        shadow.setGattCallback(this);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notifier);
        handler.post(() -> shadow.notifyConnection(address));
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        app.onConnectionStateChange(gatt, status, newState);
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        app.onServicesDiscovered(gatt, status);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        notifying = descriptor.getValue()[0] != 0;
        app.onDescriptorWrite(gatt, descriptor, status);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        byte[] frame = characteristic.getValue();
        received.add(frame);
        if (frame[1] == PacketBuilder.SAMPLING) {
            boolean was = sampling;
            sampling = PacketBuilder.parse(frame)[0] == 1;
            if (sampling && !was) {
                handler.post(this::sample);
            }
        }
        app.onCharacteristicWrite(gatt, characteristic, status);
    }

    /** Notifies a frame to the app, as the band does once notifications are on. */
    public void send(byte[] frame) {
        if (notifying) {
            notifier.setValue(frame);
            app.onCharacteristicChanged(gatt, notifier);
        }
    }

    /** Eight samples of each signal every 32 ms, and the heart rate once a second. */
    private void sample() {
        if (!sampling) {
            return;
        }
        int[] ecg = new int[9];
        int[] ppg = new int[8];
        ecg[0] = 1;
        for (int i = 0; i < 8; i++, sample++) {
            double beat = sample % PERIOD;
            // The ECG is computed rather than sensed: each beat is a spike peaking 20 samples into
            // the beat, plus a small sine over the whole beat.
            ecg[i + 1] = (int) (1000 * Math.exp(-(beat - 20) * (beat - 20) / 20) + 80 * Math.sin(2 * Math.PI * beat / PERIOD));
            // The PPG is computed too, a sine around 2000 trailing the beat start by 30 samples.
            ppg[i] = (int) (2000 + 800 * Math.sin(2 * Math.PI * (beat - 30) / PERIOD));
        }
        send(PacketBuilder.frame(PacketBuilder.ECG, ecg));
        send(PacketBuilder.frame(PacketBuilder.PPG, ppg));
        if (sample % RATE < 8) {
            // The same rate every time, worked out from PERIOD and not read from the ECG or PPG
            // samples just sent.
            send(PacketBuilder.frame(PacketBuilder.HEART, 60 * RATE / PERIOD));
        }
        handler.postDelayed(this::sample, 32);
    }
}
