package activity;

import java.util.ArrayList;

import app.device.service.DeviceInfo;

import app.rpc.properties.Property;

import util.ClientEventHandler;

import y9.f_2;
import y9.k_2;
import y9.m_2;
import y9.n_2;
import y9.q_2;
import y9.s_2;

/**
 * Blocking client: each call writes the whole request, then reads its reply before returning.
 * Calls must not overlap on one instance, because every reply is checked against the latest seqId.
 */
public final class ActivityClient implements x9.j_2 {
  public ActivityClient(n_2 iprot, n_2 oprot) {
    inputProtocol = iprot;
    outputProtocol = oprot;
  }

  public final n_2 inputProtocol;
  public final n_2 outputProtocol;
  /**
   * Incremented before each request is sent. A reply carrying any other sequence number raises an
   * error with code 4.
   */
  public int seqId;

  /**
   * Sends a deregisterActivity call and reads its empty reply.
   * 
   * @param sourceDevice
   * @param key
   */
  public final void deregisterActivity(DeviceInfo sourceDevice, ActivityKey key) {
    try {
      {
        // message type 1: call
        outputProtocol.G(new m_2("deregisterActivity", (byte) 1, ++seqId));
        DeregisterActivityArgs args = new DeregisterActivityArgs(sourceDevice, key);
        ClientEventHandler.beginWrite("deregisterActivity_args", outputProtocol);
        // Null arguments are left out of the message rather than sent empty.
        if (args.sourceDevice != null) {
          outputProtocol.w(DeregisterActivityArgs.sourceDeviceField);
          args.sourceDevice.write(outputProtocol);
          outputProtocol.x();
        }
        if (args.key != null) {
          outputProtocol.w(DeregisterActivityArgs.keyField);
          args.key.write(outputProtocol);
          outputProtocol.x();
        }
        ClientEventHandler.endWrite(outputProtocol);
        outputProtocol.a.c();
      }

      {
        m_2 msg = inputProtocol.o();
        // message type 3: the reply carries an exception
        if (msg.b == 3) {
          x9.c_2 x = x9.c_2.a(inputProtocol);
          inputProtocol.p();
          throw x;
        }
        // This check comes after the exception check, so a remote exception is thrown even if its
        // sequence number does not match.
        if (msg.c != seqId) {
          throw new x9.c_2(4,
              "deregisterActivity failed: out of sequence response");
        }
        DeregisterActivityResult result = new DeregisterActivityResult();
        inputProtocol.t();
        // The result has no fields, so every field in the reply is skipped until the end marker.
        while (true) {
          f_2 f = inputProtocol.f();
          // field type 0 marks the end of the struct
          if (f.a == 0) {
            break;
          }
          q_2.a(inputProtocol, f.a);
          inputProtocol.g();
        }
        inputProtocol.u();
        inputProtocol.p();
        return;
      }

    } catch (Throwable t) {
      // Any failure, checked or not, leaves unchanged, including the errors thrown just above.
      throw sneakyThrow(t);
    }
  }

  /**
   * Sends a registerActivity call and reads its empty reply.
   * 
   * @param sourceDevice
   * @param activity
   */
  @SuppressWarnings("unchecked")
  public final void registerActivity(DeviceInfo sourceDevice, WPActivity activity) {
    try {
      {
        // message type 1: call
        outputProtocol.G(new m_2("registerActivity", (byte) 1, ++seqId));
        RegisterActivityArgs args = new RegisterActivityArgs(sourceDevice, activity);
        ClientEventHandler.beginWrite("registerActivity_args", outputProtocol);
        if (args.sourceDevice != null) {
          outputProtocol.w(RegisterActivityArgs.sourceDeviceField);
          args.sourceDevice.write(outputProtocol);
          outputProtocol.x();
        }
        WPActivity argsActivity = args.activity;
        // The activity is written field by field here, and each null field is left out.
        if (argsActivity != null) {
          outputProtocol.w(RegisterActivityArgs.activityField);
          new s_2("WPActivity");
          outputProtocol.J();
          if (argsActivity.key != null) {
            outputProtocol.w(WPActivity.keyField);
            argsActivity.key.write(outputProtocol);
            outputProtocol.x();
          }
          if (argsActivity.type != null) {
            outputProtocol.w(WPActivity.typeField);
            // Only the integer values of type and access level are sent; the objects themselves
            // are not.
            outputProtocol.A(argsActivity.type.value);
            outputProtocol.x();
          }
          if (argsActivity.accessLevel != null) {
            outputProtocol.w(WPActivity.accessLevelField);
            outputProtocol.A(argsActivity.accessLevel.value);
            outputProtocol.x();
          }
          if (argsActivity.properties != null) {
            outputProtocol.w(WPActivity.propertiesField);
            // element type 12: struct
            outputProtocol.C(new k_2((byte) 12, argsActivity.properties.size()));
            // Unchecked cast: every element must be a non-null Property, or the loop throws
            // partway through the message.
            for (Property property : (ArrayList<Property>) argsActivity.properties) {
              property.write(outputProtocol);
            }
            outputProtocol.D();
            outputProtocol.x();
          }
          if (argsActivity.devicesInvolved != null) {
            outputProtocol.w(WPActivity.devicesInvolvedField);
            outputProtocol.C(new k_2((byte) 12, argsActivity.devicesInvolved.size()));
            // Same rule as for properties: every element must be a non-null DeviceInfo.
            for (DeviceInfo device : (ArrayList<DeviceInfo>) argsActivity.devicesInvolved) {
              device.write(outputProtocol);
            }
            outputProtocol.D();
            outputProtocol.x();
          }
          if (argsActivity.storeId != null) {
            outputProtocol.w(WPActivity.storeIdField);
            outputProtocol.I(argsActivity.storeId);
            outputProtocol.x();
          }
          if (argsActivity.applicationId != null) {
            outputProtocol.w(WPActivity.applicationIdField);
            outputProtocol.I(argsActivity.applicationId);
            outputProtocol.x();
          }
          outputProtocol.y();
          outputProtocol.K();
          outputProtocol.x();
        }
        ClientEventHandler.endWrite(outputProtocol);
        outputProtocol.a.c();
      }

      {
        m_2 msg = inputProtocol.o();
        // message type 3: the reply carries an exception
        if (msg.b == 3) {
          x9.c_2 x = x9.c_2.a(inputProtocol);
          inputProtocol.p();
          throw x;
        }
        if (msg.c != seqId) {
          throw new x9.c_2(4,
              "registerActivity failed: out of sequence response");
        }
        RegisterActivityResult result = new RegisterActivityResult();
        inputProtocol.t();
        while (true) {
          f_2 f = inputProtocol.f();
          // field type 0 marks the end of the struct
          if (f.a == 0) {
            break;
          }
          q_2.a(inputProtocol, f.a);
          inputProtocol.g();
        }
        inputProtocol.u();
        inputProtocol.p();
        return;
      }

    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // Rethrows any throwable unchanged, checked ones included, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
