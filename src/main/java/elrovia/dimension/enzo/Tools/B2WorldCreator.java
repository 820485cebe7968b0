package elrovia.dimension.enzo.Tools;

import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

/**
 * Turns the ground drawn in the map's tile layers into static bodies, 100 map pixels per world
 * unit. Each row's run of filled cells becomes one box, so Amigo rolls along it without seams.
 */
public class B2WorldCreator
{
	public B2WorldCreator(World world, TiledMap map)
	{
		BodyDef bdef = new BodyDef();
		bdef.type = BodyDef.BodyType.StaticBody;
		PolygonShape shape = new PolygonShape();

		for (MapLayer layer : map.getLayers())
		{
			if (!(layer instanceof TiledMapTileLayer))
				continue;
			TiledMapTileLayer ground = (TiledMapTileLayer) layer;
			float w = ground.getTileWidth() / 100f;
			float h = ground.getTileHeight() / 100f;

			for (int y = 0; y < ground.getHeight(); y++)
			{
				int x = 0;
				while (x < ground.getWidth())
				{
					if (ground.getCell(x, y) == null)
					{
						x++;
						continue;
					}
					int start = x;
					while (x < ground.getWidth() && ground.getCell(x, y) != null)
						x++;
					bdef.position.set((start + x) * w / 2, (y + 0.5f) * h);
					shape.setAsBox((x - start) * w / 2, h / 2);
					world.createBody(bdef).createFixture(shape, 0);
				}
			}
		}
		shape.dispose();
	}
}
